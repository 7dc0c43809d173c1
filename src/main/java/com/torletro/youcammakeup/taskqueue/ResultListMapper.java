/*
 * Fetches sku sets from the server and keeps the answers of the latest complete sync in a shared
 * static cache. syncSkuSets reads the stored set ids, asks for them 30 at a time in order, and
 * replaces the cache only when every request succeeded. refresh runs that sync in the background
 * after cancelling any earlier run, and reset also empties the cache. cleanupDatabase uses the
 * cache to drop stored sets the server no longer answers for. The transform methods are list steps
 * over item responses.
 */
package com.torletro.youcammakeup.taskqueue;

import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.ymk.sku2.SkuSetDao;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.ItemsResponse;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse;
import com.torletro.youcammakeup.utility.networkcache.RequestFactory;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.pf.common.utility.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The server's answers for SKU sets. The answers of the last sync are kept, so the handlers can
 * compare them with the stored sets without asking again.
 */
public final class ResultListMapper {

    private static final String TAG = "ResultListMapper";

    /**
     * Copy-on-write, so getCachedSkuSets and cleanupDatabase can iterate while a sync replaces the
     * contents.
     */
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
        // Copied when subscribed, so the list shows the cache at that moment and does not change
        // afterwards.
        return io.reactivex.Single.fromCallable(() -> ImmutableList.copyOf(CACHE));
    }

    /**
     * Asks the server for every stored SKU set, 30 at a time, and keeps the answers.
     */
    public static io.reactivex.Completable syncSkuSets() {
        // The ids are read when subscribed. For example, 70 stored sets give requests of 30, 30
        // and 10, made one after another. Any failed request fails the sync and leaves the
        // previous cache as it was.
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

    /**
     * The SKU sets the answers hold.
     */
    public static List<SkuSetResponse.SkuSetInfo> map(List<SkuSetResponse> responses) {
        // Payloads are joined in response order, and duplicates across responses are kept.
        final List<SkuSetResponse.SkuSetInfo> skuSets = new ArrayList<>();
        for (SkuSetResponse response : responses) {
            skuSets.addAll(response.getPayloads());
        }
        return skuSets;
    }

    /**
     * Starts out disposed, so the first refresh or dispose has nothing to cancel.
     */
    private static volatile io.reactivex.disposables.Disposable refreshing = io.reactivex.disposables.Disposables.disposed();

    /**
     * Syncs the SKU sets again in the background.
     */
    static void refresh() {
        // The previous run is cancelled before a new one starts, so an older sync cannot overwrite
        // the cache after a newer one was asked for.
        refreshing.dispose();
        refreshing = syncSkuSets().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(() -> { }, t -> Log.e(TAG, "[refresh]", t));
    }

    /**
     * Stops a running sync.
     */
    static void dispose() {
        refreshing.dispose();
    }

    /**
     * Stops a running sync and forgets the kept answers.
     */
    static void reset() {
        dispose();
        clear();
    }

    /**
     * Deletes the stored SKU sets that the answers of the last sync no longer hold.
     */
    static void cleanupDatabase(SQLiteDatabase db) {
        // An empty cache means no sync has finished or the cache was cleared. Comparing against it
        // would delete every stored set, so nothing is done.
        if (CACHE.isEmpty()) {
            return;
        }
        final Set<String> answered = new HashSet<>();
        for (SkuSetResponse response : CACHE) {
            // The guids come from the result entries of every kept response.
            for (SkuSetResponse.SkuSetEntry entry : response.getResult()) {
                answered.add(entry.guid);
            }
        }
        for (String skuSetId : SkuSetDao.getLastModifiedMap(db).keySet()) {
            if (!answered.contains(skuSetId)) {
                SkuSetDao.deleteSkuSet(db, skuSetId);
            }
        }
    }

    /**
     * The listed SKU sets of the ids; with unset, the others.
     */
    static List<ItemsResponse.ItemInfo> transformItemList(List<String> ids, boolean unset, List<ItemsResponse.ItemInfo> items) {
        final List<ItemsResponse.ItemInfo> list = new ArrayList<>();
        for (ItemsResponse.ItemInfo item : items) {
            // unset flips the test. For example, with ids [a] and items of sets a and b, unset
            // false keeps a's item and unset true keeps b's.
            if (ids.contains(item.skuSetId) != unset) {
                list.add(item);
            }
        }
        return list;
    }

    static <T> ImmutableList<T> transformImmutableList(List<T> items) {
        // A null element fails with NullPointerException.
        return ImmutableList.copyOf(items);
    }

    /**
     * The ids of the listed SKU sets.
     */
    static List<String> transformModelList(List<ItemsResponse.ItemInfo> items) {
        final List<String> ids = new ArrayList<>();
        for (ItemsResponse.ItemInfo item : items) {
            // Ids keep the order of the items, duplicates included.
            ids.add(item.skuSetId);
        }
        return ids;
    }

    static List<ItemsResponse.ItemInfo> transformModel(ItemsResponse response) {
        return response.getResult();
    }
}
