/*
 * A Guava Function that maps a SkuMetadata to the value of its getGuid method, for use in list or
 * collection transforms.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.google.common.base.Function;

final class MetadataIdMapper implements Function {
    private static final MetadataIdMapper INSTANCE = new MetadataIdMapper();

    private MetadataIdMapper() {

    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * A null element throws NullPointerException; a non-SkuMetadata element fails the cast.
     */
    @Override
    public Object apply(Object o) {
        return ((SkuMetadata) o).getGuid();
    }
}
