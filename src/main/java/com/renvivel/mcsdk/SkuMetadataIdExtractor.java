/*
 * Stateless Guava Function, handed out as one shared instance, that maps a SkuMetadata to its
 * getGuid value.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.google.common.base.Function;

/*package*/ final class SkuMetadataIdExtractor implements Function {
    private static final SkuMetadataIdExtractor instance;

    static {
        // Created in the static initializer, so getInstance always returns this one object.
        instance = new SkuMetadataIdExtractor();
    }

    private SkuMetadataIdExtractor() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(final Object metadata) {
        // A non-SkuMetadata input throws ClassCastException.
        return ((SkuMetadata) metadata).getGuid();
    }
}
