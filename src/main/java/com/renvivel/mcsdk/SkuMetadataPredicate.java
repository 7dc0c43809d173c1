/*
 * Single shared RxJava Predicate that casts each input to SkuMetadata and passes it exactly when
 * ContentPreloader.isCacheDataExpired returns true for it.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

import io.reactivex.functions.Predicate;

final class SkuMetadataPredicate implements Predicate {

    private static final SkuMetadataPredicate instance = new SkuMetadataPredicate();

    private SkuMetadataPredicate() {
    }

    public static Predicate getInstance() {
        return instance;
    }

    @Override
    public boolean test(final Object input) {
        return ContentPreloader.isCacheDataExpired((SkuMetadata) input);
    }
}
