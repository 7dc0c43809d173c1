/*
 * Gathers SKU metadata for a chunk of guids. When useCache is set, it takes whatever SkuManager
 * already holds and asks SkuMetadataFetcher only for the rest. The guids and the extra guids are
 * merged in first-seen order, with duplicates dropped. The result lists the cached metadata first,
 * then the fetched metadata, and keeps the fetch's reset flag and retired SKUs.
 */
package com.torletro.youcammakeup.utility.networkcache.request;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.response.SkuMetadataResponse;
import com.torletro.youcammakeup.kernelctrl.sku.SkuManager;
import com.torletro.youcammakeup.kernelctrl.sku.SkuMetadataFetcher;
import com.google.common.collect.ImmutableList;
import com.pf.common.network.NetworkTaskManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Single;

/**
 * The metadata of a chunk of guids and the extra guids: with the cache, the SKUs SkuManager holds are taken
 * from it and only the others asked of the server.
 */
public final class SkuMetadataCacheRequest {

    /**
     * LinkedHashSet keeps the insertion order and drops a guid given in both collections, so no
     * guid is fetched twice.
     */
    private final Set<String> guids = new LinkedHashSet<>();
    private final boolean useCache;
    private NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.NORMAL;

    public SkuMetadataCacheRequest(Collection<String> guids, Collection<String> extraGuids, boolean useCache) {
        this.guids.addAll(guids);
        // extraGuids may be null; guids may not, because addAll on null throws.
        if (extraGuids != null) {
            this.guids.addAll(extraGuids);
        }
        this.useCache = useCache;
    }

    public SkuMetadataCacheRequest setPriority(NetworkTaskManager.TaskPriority priority) {
        this.priority = priority;
        return this;
    }

    public Single<SkuMetadataFetcher.FetchResult> fetch() {
        final List<SkuMetadata> cached = new ArrayList<>();
        final List<String> remaining = new ArrayList<>();
        for (String guid : guids) {
            // With useCache false, every guid goes to the server; a guid SkuManager holds but
            // returns null metadata for is fetched as well.
            final SkuMetadata metadata = useCache && SkuManager.getInstance().hasSku(guid) ? SkuManager.getInstance().getSkuMetadata(guid) : null;
            if (metadata != null) {
                cached.add(metadata);
            } else {
                remaining.add(guid);
            }
        }
        // When every guid was cached, or there were none, nothing is sent: needReset is false and
        // no SKU is reported as retired.
        if (remaining.isEmpty()) {
            return Single.just(new SkuMetadataFetcher.FetchResult(new SkuMetadataResponse(cached), false, Collections.<String>emptyList()));
        }
        // Example: for guids a, b, c with only b cached, a and c are fetched, and the result lists
        // b before them whatever the original order.
        return SkuMetadataFetcher.fetch(remaining, priority, Collections.<String>emptyList())
                .map(result -> new SkuMetadataFetcher.FetchResult(new SkuMetadataResponse(ImmutableList.<SkuMetadata>builder()
                        .addAll(cached).addAll(result.response.getSkuMetadata()).build()), result.needReset, result.retiredSkus));
    }
}
