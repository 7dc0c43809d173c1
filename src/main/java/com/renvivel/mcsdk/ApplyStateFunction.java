/*
 * RxJava Function bound to one MakeupCamInternal: it casts each item to
 * MakeupCamInternal.ApplyResult and returns the value of access$3000 called with that instance and
 * item.
 */
package com.renvivel.mcsdk;

final class ApplyStateFunction implements io.reactivex.functions.Function {
    private final MakeupCamInternal internal;

    private ApplyStateFunction(final MakeupCamInternal internal) {
        this.internal = internal;
    }

    public static io.reactivex.functions.Function create(final MakeupCamInternal internal) {
        return new ApplyStateFunction(internal);
    }


    @Override
    public Object apply(final Object t) {
        return MakeupCamInternal.access$3000(internal, (MakeupCamInternal.ApplyResult) t);
    }
}
