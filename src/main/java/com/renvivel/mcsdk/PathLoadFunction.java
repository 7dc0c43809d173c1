/*
 * Stateless, shared RxJava Function that casts each item to String and returns
 * MakeupLib.access$1700 of it.
 */
package com.renvivel.mcsdk;

final class PathLoadFunction implements io.reactivex.functions.Function {
    private static final PathLoadFunction INSTANCE = new PathLoadFunction();

    private PathLoadFunction() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }


    @Override
    public Object apply(final Object t) {
        return MakeupLib.access$1700((String) t);
    }
}
