/*
 * Stateless, shared RxJava Function that casts each item to Throwable and returns
 * MakeupLib.access$2300 of it, so it fits as an error-mapping step.
 */
package com.renvivel.mcsdk;

final class ThrowableFunction2 implements io.reactivex.functions.Function {
    private static final ThrowableFunction2 INSTANCE = new ThrowableFunction2();

    private ThrowableFunction2() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }


    @Override
    public Object apply(final Object t) {
        return MakeupLib.access$2300((Throwable) t);
    }
}
