/*
 * Shared, stateless Consumer that forwards each emitted List to
 * ContentPreloader.notifySkuListRefresh.
 */
package com.renvivel.mcsdk;

import java.util.List;

import io.reactivex.functions.Consumer;

/*package*/ final class SkuListRefreshConsumer2 implements Consumer {
    private static final SkuListRefreshConsumer2 instance;

    static {
        instance = new SkuListRefreshConsumer2();
    }

    private SkuListRefreshConsumer2() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(final Object metadataList) {
        // Only the List type is checked; elements are not inspected here, so a wrong element type
        // fails later inside the callee if at all.
        ContentPreloader.notifySkuListRefresh((List) metadataList);
    }
}
