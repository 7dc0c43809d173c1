/*
 * Function that turns a Throwable into the value of processSkuStatusError on the captured
 * ContentPreloader, for the SkuMetadata fixed at creation.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

import io.reactivex.functions.Function;

/*package*/ final class SkuMetadataErrorMapper implements Function {

    private final ContentPreloader store;
    /**
     * Captured up front because an error signal carries only the Throwable, not the item that
     * failed.
     */
    private final SkuMetadata metadata;

    private SkuMetadataErrorMapper(final ContentPreloader contentPreloader, final SkuMetadata skuMetadata) {
        store = contentPreloader;
        metadata = skuMetadata;
    }

    public static Function create(final ContentPreloader contentPreloader, final SkuMetadata skuMetadata) {
        return new SkuMetadataErrorMapper(contentPreloader, skuMetadata);
    }

    @Override
    public Object apply(final Object error) {
        // The metadata comes first and the error second, and an exception thrown here becomes the
        // stream's new error.
        return store.processSkuStatusError(metadata, (Throwable) error);
    }
}
