/*
 * RxJava Function that binds one SkuMetadata and combines it with each incoming Guava Optional
 * through ApplyEffectUtility.resolveOptionalMetadata.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.google.common.base.Optional;

import io.reactivex.functions.Function;

final class SkuMetadataOptionalMapper implements Function {
    private final SkuMetadata metadata;

    private SkuMetadataOptionalMapper(SkuMetadata metadata) {
        this.metadata = metadata;
    }

    public static Function create(SkuMetadata metadata) {
        return new SkuMetadataOptionalMapper(metadata);
    }

    @Override
    public Object apply(Object metadata) {
        // The parameter shadows the field, so this.metadata is needed to reach the captured value,
        // while the unqualified name is the Optional.
        return ApplyEffectUtility.resolveOptionalMetadata(this.metadata, (Optional) metadata);
    }
}
