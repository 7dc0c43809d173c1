/*
 * Stateless Guava Function singleton that maps each SkuMetadata to its getSkuGuid value, so
 * Lists.transform over a metadata list yields a list of those values.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.google.common.base.Function;

final class SkuMetadataFunction implements Function {
    private static final SkuMetadataFunction INSTANCE = new SkuMetadataFunction();

    private SkuMetadataFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object metadata) {
        return ((SkuMetadata) metadata).getSkuGuid();
    }
}
