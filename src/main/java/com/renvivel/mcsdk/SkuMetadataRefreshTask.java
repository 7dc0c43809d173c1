/*
 * Callable that defers createSkuListRefresher on the captured ContentPreloader for a SkuMetadata
 * fixed at creation until call runs.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

import java.util.concurrent.Callable;

/*package*/ final class SkuMetadataRefreshTask implements Callable {
    private final ContentPreloader store;
    private final SkuMetadata metadata;

    private SkuMetadataRefreshTask(final ContentPreloader contentPreloader, final SkuMetadata skuMetadata) {
        store = contentPreloader;
        metadata = skuMetadata;
    }

    public static Callable create(final ContentPreloader contentPreloader, final SkuMetadata skuMetadata) {
        return new SkuMetadataRefreshTask(contentPreloader, skuMetadata);
    }

    @Override
    public Object call() {
        // Returns whatever createSkuListRefresher builds, and each call builds it again for the
        // same metadata.
        return store.createSkuListRefresher(metadata);
    }
}
