/*
 * A stateless Guava Function, shared as one instance, that maps a SkuMetadata to its getSkuGuid()
 * value. A null input fails with NullPointerException at that call.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.google.common.base.Function;

final class SkuMetadataEntryFunction implements Function {
    private static final SkuMetadataEntryFunction INSTANCE = new SkuMetadataEntryFunction();

    private SkuMetadataEntryFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object skuMetadata) {
        return ((SkuMetadata) skuMetadata).getSkuGuid();
    }
}
