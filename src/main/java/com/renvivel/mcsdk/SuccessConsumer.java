/*
 * Stateless RxJava Consumer singleton that casts each emitted value to Boolean and forwards it to
 * SkuHandler.access$400.
 */
package com.renvivel.mcsdk;

final class SuccessConsumer implements io.reactivex.functions.Consumer {
    private static final SuccessConsumer INSTANCE = new SuccessConsumer();

    private SuccessConsumer() {
    }

    public static io.reactivex.functions.Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(final Object success) throws Exception {
        SkuHandler.access$400((Boolean) success);
    }
}
