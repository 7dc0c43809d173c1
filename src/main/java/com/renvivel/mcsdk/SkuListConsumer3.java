/*
 * A shared, stateless Consumer that casts each item to a List and passes it to
 * SkuHandler.onSkuList, with no callback captured.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;
import java.util.List;

final class SkuListConsumer3 implements Consumer {
    private static final SkuListConsumer3 INSTANCE = new SkuListConsumer3();

    private SkuListConsumer3() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object obj) {
        SkuHandler.onSkuList((List) obj);
    }
}
