/*
 * A stateless Guava Function, shared as one instance, that hands each SkuMetadata to
 * SkuManager.convertMetadata.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.google.common.base.Function;

final class MetadataConverter implements Function {
    /**
     * One shared instance is enough because the class holds no fields besides itself.
     */
    private static final MetadataConverter INSTANCE = new MetadataConverter();

    private MetadataConverter() {

    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) {
        return SkuManager.convertMetadata((SkuMetadata) o);
    }
}
