/*
 * Shared, stateless Consumer that reports each emitted Long to
 * ContentPreloader.notifySkuListRefreshEnd.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

/*package*/ final class SkuIdConsumer implements Consumer {
    private static final SkuIdConsumer instance;

    static {
        instance = new SkuIdConsumer();
    }

    private SkuIdConsumer() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(final Object id) {
        // The item must be a Long, or the cast throws ClassCastException.
        ContentPreloader.notifySkuListRefreshEnd((Long) id);
    }
}
