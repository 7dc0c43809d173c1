/*
 * Maps any result of the protocol component download to the SKU metadata captured at creation. The
 * components are discarded, so the chain yields SkuMetadata.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

final class ProtocolResultFunction implements io.reactivex.functions.Function {
    private final SkuMetadata metadata;

    private ProtocolResultFunction(SkuMetadata metadata) {
        this.metadata = metadata;
    }

    public static io.reactivex.functions.Function create(SkuMetadata metadata) {
        return new ProtocolResultFunction(metadata);
    }

    @Override
    public Object apply(Object components) {
        return metadata;
    }
}
