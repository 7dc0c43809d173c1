/*
 * Stateless, shared RxJava Function that maps each Boolean item to the value
 * MakeupLib.createPreloadCheck returns for it; null passes the cast unchanged.
 */
package com.renvivel.mcsdk;

final class BooleanStateFunction implements io.reactivex.functions.Function {
    private static final BooleanStateFunction INSTANCE = new BooleanStateFunction();

    private BooleanStateFunction() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }


    @Override
    public Object apply(final Object t) {
        return MakeupLib.createPreloadCheck((Boolean) t);
    }
}
