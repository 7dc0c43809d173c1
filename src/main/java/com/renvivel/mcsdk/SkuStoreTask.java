/*
 * Callable that calls getStoredSkus on the captured ContentPreloader only when invoked.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

/*package*/ final class SkuStoreTask implements Callable {
    private final ContentPreloader store;

    private SkuStoreTask(final ContentPreloader contentPreloader) {
        store = contentPreloader;
    }

    public static Callable create(final ContentPreloader contentPreloader) {
        return new SkuStoreTask(contentPreloader);
    }

    @Override
    public Object call() {
        // Each call reads again, so a deferred stream re-subscribed later gets the result at that
        // moment.
        return store.getStoredSkus();
    }
}
