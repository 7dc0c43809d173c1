package com.torletro.youcammakeup.taskqueue;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.ymk.sku2.SkuSetDao;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse;
import com.torletro.youcammakeup.utility.networkcache.RequestFactory;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.pf.common.utility.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The server's answers for SKU sets. The answers of the last sync are kept, so the handlers can
 * compare them with the stored sets without asking again.
 */
public final class ResultListMapper {

    private static final String TAG = "ResultListMapper";

    private static final List<SkuSetResponse> CACHE = new CopyOnWriteArrayList<>();

    private ResultListMapper() {
    }

    /**
     * The SKU sets of the ids, from the server.
     */
    public static io.reactivex.Single<SkuSetResponse> query(List<String> skuSetIds) {
        return new RequestFactory.SkuSetRequest(skuSetIds).request();
    }

    public static io.reactivex.Single<SkuSetResponse> getSkuSets(List<String> skuSetIds) {
        return query(skuSetIds);
    }

    public static io.reactivex.Single<List<SkuSetResponse>> getCachedSkuSets() {
        return io.reactivex.Single.fromCallable(() -> ImmutableList.copyOf(CACHE));
    }

    /**
     * Asks the server for every stored SKU set, 30 at a time, and keeps the answers.
     */
    public static io.reactivex.Completable syncSkuSets() {
        return io.reactivex.Single.fromCallable(() -> new ArrayList<>(SkuSetDao.getLastModifiedMap(YmkDatabase.getReadableDatabase3()).keySet()))
                .flattenAsObservable(ids -> Lists.partition(ids, 30))
                .concatMapSingle(ResultListMapper::query)
                .toList()
                .doOnSuccess(responses -> {
                    CACHE.clear();
                    CACHE.addAll(responses);
                    Log.d(TAG, "[syncSkuSets] responses=" + responses.size());
                })
                .ignoreElement();
    }

    public static void clear() {
        CACHE.clear();
    }
}
