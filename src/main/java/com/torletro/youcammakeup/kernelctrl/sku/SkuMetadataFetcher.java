/*
 * Splits the wanted SKU guids into chunks of at most 30, queries SkuManager for each chunk one
 * after another, and merges every answer into one FetchResult. All chunks share one request key
 * built from the caller's priority. The reset flag and the copy of the retired SKUs are taken only
 * after the last chunk has answered. The FetchResult then goes to SkuRepositoryStatusFunction,
 * which passes it on to SkuQuery.resetOrMarkDeleted.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.response.SkuMetadataResponse;
import com.torletro.youcammakeup.utility.SettingHelper;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.pf.common.network.NetworkTaskManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Asks the server for the metadata of SKUs, 30 guids per request, through SkuManager.querySkus.
 */
public final class SkuMetadataFetcher {

    private SkuMetadataFetcher() {
    }

    /**
     * The fetched metadata, whether the loaded SKUs are reset first (the content settings changed) and the SKUs
     * the server no longer lists.
     */
    public static final class FetchResult {
        public final SkuMetadataResponse response;
        public final boolean needReset;
        /**
         * Holds whatever collection is passed in; fetch always passes an immutable copy.
         */
        public final Collection<String> retiredSkus;

        public FetchResult(SkuMetadataResponse response, boolean needReset, Collection<String> retiredSkus) {
            this.response = response;
            this.needReset = needReset;
            this.retiredSkus = retiredSkus;
        }
    }

    /**
     * The metadata of the guids; a failed request fails the fetch.
     */
    public static Single<FetchResult> fetch(Collection<String> guids, NetworkTaskManager.TaskPriority priority,
                                            Collection<String> retiredSkus) {
        // One key serves every chunk, so all requests of a fetch run at the same priority.
        final SkuManager.RequestKey key = new SkuManager.RequestKey.Builder().priority(priority).build();
        // The guids are copied when fetch is called, not on subscription, so later changes to the
        // caller's collection do not reach the chunks. For example, 65 guids give chunks of 30, 30
        // and 5, requested in that order. No guids give no request and a response with empty
        // metadata.
        return Observable.fromIterable(Lists.partition(new ArrayList<>(guids), 30))
                .concatMapSingle(chunk -> SkuManager.getInstance().querySkus(chunk, key))
                .toList()
                .map(results -> {
                    // Chunk results are joined in chunk order. getResult throws for a SkuResult
                    // that holds an error, which fails the Single just as a failed request does.
                    final List<SkuMetadata> metadata = new ArrayList<>();
                    for (SkuResult<List<SkuMetadata>> result : results) {
                        metadata.addAll(result.getResult());
                    }
                    // The reset flag is read once every chunk has answered, not when fetch is
                    // called. The retired SKUs are copied so the result does not follow later
                    // changes to the caller's collection; a null element there fails the fetch.
                    return new FetchResult(new SkuMetadataResponse(metadata), SettingHelper.isResetRequired(),
                            ImmutableList.copyOf(retiredSkus));
                });
    }
}
