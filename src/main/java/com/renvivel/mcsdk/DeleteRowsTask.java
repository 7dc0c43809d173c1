/*
 * Runnable carrying the raw collection of record cleaners that deleteRows hands to
 * SqlHelpers.runInTransaction; run passes it to CacheCleaner.doDeleteRows.
 */
package com.renvivel.mcsdk;

import java.util.Collection;

final class DeleteRowsTask implements Runnable {

    private final Collection collection;

    private DeleteRowsTask(Collection collection) {
        this.collection = collection;
    }

    public static Runnable create(Collection collection) {
        return new DeleteRowsTask(collection);
    }

    @Override
    public void run() {
        CacheCleaner.doDeleteRows(collection);
    }

}
