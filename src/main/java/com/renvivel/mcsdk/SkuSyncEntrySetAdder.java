/*
 * Shared, stateless BiConsumer for collect-style operators that adds one LookEntry to the
 * accumulating Set through ContentPreloader.addServerLookEntryToSet.
 */
package com.renvivel.mcsdk;

import java.util.Set;

import io.reactivex.functions.BiConsumer;

/*package*/ final class SkuSyncEntrySetAdder implements BiConsumer {
    private static final SkuSyncEntrySetAdder instance;

    static {
        instance = new SkuSyncEntrySetAdder();
    }

    private SkuSyncEntrySetAdder() {
    }

    public static BiConsumer getInstance() {
        return instance;
    }

    @Override
    public void accept(final Object entrySet, final Object lookEntry) {
        // The container comes first and the entry second, as collect passes them; HashSetSupplier
        // can provide a fresh set for the first.
        ContentPreloader.addServerLookEntryToSet((Set) entrySet, (ContentPreloader.LookList.LookEntry) lookEntry);
    }
}
