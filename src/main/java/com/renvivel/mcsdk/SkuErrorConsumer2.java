/*
 * A shared, stateless Consumer that forwards each received Throwable to the static
 * SkuHandler.onSkuError, with no callback captured.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class SkuErrorConsumer2 implements Consumer {
    private static final SkuErrorConsumer2 INSTANCE = new SkuErrorConsumer2();

    private SkuErrorConsumer2() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object obj) {
        SkuHandler.onSkuError((Throwable) obj);
    }
}
