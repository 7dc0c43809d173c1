/*
 * Stateless RxJava Function shared through one instance; it casts each item to
 * ApplyResult.AppliedEffect and returns MakeupCamInternal.access$3200 applied to it.
 */
package com.renvivel.mcsdk;

final class ApplyStateItemFunction implements io.reactivex.functions.Function {
    private static final ApplyStateItemFunction INSTANCE = new ApplyStateItemFunction();

    private ApplyStateItemFunction() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }


    @Override
    public Object apply(final Object t) {
        return MakeupCamInternal.access$3200((MakeupCamInternal.ApplyResult.AppliedEffect) t);
    }
}
