/*
 * Predicate that keeps a DatabaseResult only when isDownloadTaskAvailable on the captured
 * ContentPreloader returns true for it and the HashSet given at creation.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.records.DatabaseResult;

import java.util.HashSet;

import io.reactivex.functions.Predicate;

/*package*/ final class DownloadTaskFilter implements Predicate {

    private final ContentPreloader store;
    /**
     * The same set instance is passed on every test, so entries that the store or the caller add
     * to it are visible when later items in the stream are tested.
     */
    private final HashSet set;

    private DownloadTaskFilter(final ContentPreloader contentPreloader, final HashSet hashSet) {
        store = contentPreloader;
        set = hashSet;
    }

    public static Predicate create(final ContentPreloader contentPreloader, final HashSet hashSet) {
        return new DownloadTaskFilter(contentPreloader, hashSet);
    }

    @Override
    public boolean test(final Object task) {
        // Returning false drops the item from a filter stage, and a non-DatabaseResult item throws
        // ClassCastException.
        return store.isDownloadTaskAvailable(set, (DatabaseResult) task);
    }
}
