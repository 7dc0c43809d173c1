/*
 * Callable that defers createSkuListUpdater on the captured ContentPreloader for a SkuMetadata
 * fixed at creation until call runs.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

import java.util.concurrent.Callable;

/*package*/ final class SkuMetadataTask implements Callable {

    private final ContentPreloader store;
    private final SkuMetadata metadata;

    private SkuMetadataTask(final ContentPreloader contentPreloader, final SkuMetadata skuMetadata) {
        store = contentPreloader;
        metadata = skuMetadata;
    }

    public static Callable create(final ContentPreloader contentPreloader, final SkuMetadata skuMetadata) {
        return new SkuMetadataTask(contentPreloader, skuMetadata);
    }

    @Override
    public Object call() {
        // The result is rebuilt on each call, and it runs on whatever thread invokes call.
        return store.createSkuListUpdater(metadata);
    }
}
