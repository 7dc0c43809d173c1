/*
 * Stateless, shared RxJava Function that casts each item to Boolean and returns
 * MakeupLib.access$1800 of it; a non-Boolean item fails with ClassCastException.
 */
package com.renvivel.mcsdk;

final class BooleanResultFunction implements io.reactivex.functions.Function {
    private static final BooleanResultFunction INSTANCE = new BooleanResultFunction();

    private BooleanResultFunction() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }


    @Override
    public Object apply(final Object t) {
        return MakeupLib.access$1800((Boolean) t);
    }
}
