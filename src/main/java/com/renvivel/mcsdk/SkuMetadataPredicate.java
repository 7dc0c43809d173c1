package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

import io.reactivex.b.i;

/**
 * Shared stateless test passing SkuMetadata to ContentPreloader.isCacheDataExpired; other input
 * types fail the cast.
 */
final class SkuMetadataPredicate implements i {

    private static final SkuMetadataPredicate instance = new SkuMetadataPredicate();

    private SkuMetadataPredicate() {
    }

    public static i getInstance() {
        return instance;
    }

    @Override
    public boolean a(final Object input) {
        return ContentPreloader.isCacheDataExpired((SkuMetadata) input);
    }
}
