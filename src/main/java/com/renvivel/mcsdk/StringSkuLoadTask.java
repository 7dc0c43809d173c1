/*
 * Callable that runs loadSkuFile on the captured ContentPreloader with the key given at creation
 * only when call is invoked.
 */
package com.renvivel.mcsdk;

import java.io.IOException;
import java.util.concurrent.Callable;

/*package*/ final class StringSkuLoadTask implements Callable {
    private final ContentPreloader store;
    private final String key;

    private StringSkuLoadTask(final ContentPreloader contentPreloader, final String s) {
        store = contentPreloader;
        key = s;
    }

    public static Callable create(final ContentPreloader contentPreloader, final String s) {
        return new StringSkuLoadTask(contentPreloader, s);
    }

    /**
     * An IOException from loadSkuFile leaves call, and fromCallable would deliver it as onError.
     */
    @Override
    public Object call() throws IOException {
        return store.loadSkuFile(key);
    }
}
