/*
 * Predicate that keeps a ContentPreloader.LookList.LookEntry only when isSkuSyncRequired on the
 * captured ContentPreloader returns true for it.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Predicate;

/*package*/ final class SkuSyncEntryFilter implements Predicate {
    private final ContentPreloader store;

    private SkuSyncEntryFilter(final ContentPreloader contentPreloader) {
        this.store = contentPreloader;
    }

    public static Predicate create(final ContentPreloader contentPreloader) {
        return new SkuSyncEntryFilter(contentPreloader);
    }

    @Override
    public boolean test(final Object entry) {
        // Items of any other type throw ClassCastException.
        return store.isSkuSyncRequired((ContentPreloader.LookList.LookEntry) entry);
    }
}
