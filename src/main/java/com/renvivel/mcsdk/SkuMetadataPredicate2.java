/*
 * A Guava Predicate over SkuMetadata, shared as one instance, that forwards each test to
 * SkuHandler.access$4100.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

final class SkuMetadataPredicate2 implements com.google.common.base.Predicate {
    /**
     * A single instance is enough because the predicate has no fields.
     */
    private static final SkuMetadataPredicate2 INSTANCE = new SkuMetadataPredicate2();

    private SkuMetadataPredicate2() {
    }

    public static com.google.common.base.Predicate instance() {
        return INSTANCE;
    }

    @Override
    public boolean apply(Object object) {
        return SkuHandler.access$4100((SkuMetadata) object);
    }
}
