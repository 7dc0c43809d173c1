/*
 * An RxJava Function that combines a captured SkuMetadata with each incoming SkuMetadata through
 * SkuManager.transformMetadata.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

import io.reactivex.functions.Function;

final class MetadataTransform implements Function {
    private final SkuManager skuManager;
    private final SkuMetadata metadata;

    private MetadataTransform(SkuManager skuManager, SkuMetadata metadata) {
        this.skuManager = skuManager;
        this.metadata = metadata;
    }

    public static Function create(SkuManager skuManager, SkuMetadata metadata) {
        return new MetadataTransform(skuManager, metadata);
    }

    /**
     * The captured metadata is the first metadata argument and the upstream item the second; both
     * share a type, so their order is not checked by the compiler.
     */
    @Override
    public Object apply(Object o) {
        return SkuManager.transformMetadata(skuManager, metadata, (SkuMetadata) o);
    }
}
