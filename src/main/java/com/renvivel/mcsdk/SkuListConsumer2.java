/*
 * Shared, stateless Consumer that hands each emitted List to
 * ContentPreloader.notifySkuListRecreation.
 */
package com.renvivel.mcsdk;

import java.util.List;

import io.reactivex.functions.Consumer;

/*package*/ final class SkuListConsumer2 implements Consumer {
    private static final SkuListConsumer2 instance;

    static {
        instance = new SkuListConsumer2();
    }

    private SkuListConsumer2() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(final Object list) {
        // Any List passes the cast, whatever its element type, because generics are erased at run
        // time.
        ContentPreloader.notifySkuListRecreation((List) list);
    }
}
