/*
 * Function that emits the value of notifySkuStatusChanged on the captured ContentPreloader for
 * each SkuMetadata.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

import io.reactivex.functions.Function;

/*package*/ final class SkuMetadataMapper2 implements Function {
    private final ContentPreloader store;

    private SkuMetadataMapper2(final ContentPreloader contentPreloader) {
        store = contentPreloader;
    }

    public static Function create(final ContentPreloader contentPreloader) {
        return new SkuMetadataMapper2(contentPreloader);
    }

    @Override
    public Object apply(final Object skuMetadata) {
        // The callee's return value becomes the downstream item, and the same store handles every
        // item.
        return store.notifySkuStatusChanged((SkuMetadata) skuMetadata);
    }
}
