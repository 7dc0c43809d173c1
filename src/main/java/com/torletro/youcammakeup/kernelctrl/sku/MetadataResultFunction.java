/*
 * RxJava Function that maps each emitted SkuResult through SkuManager.access$5100, pairing it with
 * the SkuMetadata captured at creation.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

final class MetadataResultFunction implements io.reactivex.functions.Function {
    private final SkuMetadata metadata;

    private MetadataResultFunction(SkuMetadata metadata) {
        this.metadata = metadata;
    }

    public static io.reactivex.functions.Function create(SkuMetadata metadata) {
        return new MetadataResultFunction(metadata);
    }

    @Override
    public Object apply(Object obj) {
        // Only SkuResult inputs are accepted; the cast fails on anything else.
        return SkuManager.access$5100(this.metadata, (SkuResult) obj);
    }
}
