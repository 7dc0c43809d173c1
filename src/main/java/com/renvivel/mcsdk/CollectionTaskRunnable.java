/*
 * Holds a collection and defers the call to ProductMappingUtility.runCollectionTask until run is
 * invoked.
 */
package com.renvivel.mcsdk;

import java.util.Collection;

final class CollectionTaskRunnable implements Runnable {
    /**
     * Stored as given, with a raw type, so the element type is unchecked.
     */
    private final Collection collection;

    private CollectionTaskRunnable(Collection collection) {
        this.collection = collection;
    }

    public static Runnable create(Collection collection) {
        return new CollectionTaskRunnable(collection);
    }

    @Override
    public void run() {
        ProductMappingUtility.runCollectionTask(this.collection);
    }
}
