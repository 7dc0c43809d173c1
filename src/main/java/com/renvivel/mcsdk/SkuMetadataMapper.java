/*
 * Maps each SkuResult emitted in an RxJava stream to the result of
 * ApplyEffectUtility.updateSkuMetadata. Every call is paired with the same SkuMetadata instance
 * bound at creation, so each item in the stream targets that one object.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.kernelctrl.sku.SkuResult;

import io.reactivex.functions.Function;

final class SkuMetadataMapper implements Function {
    private final SkuMetadata metadata;

    private SkuMetadataMapper(SkuMetadata metadata) {
        this.metadata = metadata;
    }

    public static Function create(SkuMetadata metadata) {
        return new SkuMetadataMapper(metadata);
    }

    @Override
    public Object apply(Object skuResult) {
        return ApplyEffectUtility.updateSkuMetadata(metadata, (SkuResult) skuResult);
    }
}
