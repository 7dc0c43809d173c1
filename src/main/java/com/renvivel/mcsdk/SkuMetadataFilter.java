/*
 * Predicate that keeps a SkuMetadata only when shouldDownloadMetadata on the captured
 * ContentPreloader returns true for it and the HashSet given at creation.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

import java.util.HashSet;

import io.reactivex.functions.Predicate;

/*package*/ final class SkuMetadataFilter implements Predicate {

    private final ContentPreloader store;
    /**
     * Passed by reference on every test, so entries added to the set during the stream affect
     * later items.
     */
    private final HashSet set;

    private SkuMetadataFilter(final ContentPreloader contentPreloader, final HashSet set) {
        store = contentPreloader;
        this.set = set;
    }

    public static Predicate create(final ContentPreloader contentPreloader, final HashSet set) {
        return new SkuMetadataFilter(contentPreloader, set);
    }

    @Override
    public boolean test(final Object metadata) {
        // A false result drops the item from the filter stage.
        return store.shouldDownloadMetadata(set, (SkuMetadata) metadata);
    }
}
