/*
 * Stateless RxJava Consumer singleton that casts each emitted value to Boolean and hands it to
 * SkuHandler.access$1400.
 */
package com.renvivel.mcsdk;

final class BooleanConsumer implements io.reactivex.functions.Consumer {
    private static final BooleanConsumer INSTANCE = new BooleanConsumer();

    private BooleanConsumer() {
    }

    public static io.reactivex.functions.Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(final Object result) throws Exception {
        SkuHandler.access$1400((Boolean) result);
    }
}
