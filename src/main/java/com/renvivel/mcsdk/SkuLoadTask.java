/*
 * Callable that invokes loadSkus on the captured ContentPreloader only when called, so the work
 * runs on the subscribing thread.
 */
package com.renvivel.mcsdk;

import java.io.IOException;
import java.util.concurrent.Callable;

/*package*/ final class SkuLoadTask implements Callable {
    private final ContentPreloader store;

    private SkuLoadTask(final ContentPreloader contentPreloader) {
        store = contentPreloader;
    }

    public static Callable create(final ContentPreloader contentPreloader) {
        return new SkuLoadTask(contentPreloader);
    }

    @Override
    public Object call() throws IOException {
        // An IOException from loadSkus propagates out of call to the caller.
        return store.loadSkus();
    }
}
