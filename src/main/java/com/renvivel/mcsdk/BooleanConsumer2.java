/*
 * Stateless RxJava Consumer exposed as one shared instance; it hands each Boolean item to
 * MakeupLib.access$2200 and returns nothing.
 */
package com.renvivel.mcsdk;

final class BooleanConsumer2 implements io.reactivex.functions.Consumer {
    private static final BooleanConsumer2 INSTANCE = new BooleanConsumer2();

    private BooleanConsumer2() {
    }

    public static io.reactivex.functions.Consumer getInstance() {
        return INSTANCE;
    }


    @Override
    public void accept(final Object t) {
        MakeupLib.access$2200((Boolean) t);
    }
}
