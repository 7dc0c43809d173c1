/*
 * A Guava Function that maps a SkuMetadata to the value of its getId method, as one shared
 * stateless instance.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.google.common.base.Function;

final class MetadataKeyMapper implements Function {
    private static final MetadataKeyMapper INSTANCE = new MetadataKeyMapper();

    private MetadataKeyMapper() {

    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * A null element throws NullPointerException; a non-SkuMetadata element fails the cast.
     */
    @Override
    public Object apply(Object o) {
        return ((SkuMetadata) o).getId();
    }
}
