/*
 * RxJava Function bound to one MakeupCamInternal: it casts each incoming item to a
 * GroupedObservable and returns whatever MakeupCamInternal.access$3300 gives for that instance and
 * group.
 */
package com.renvivel.mcsdk;

final class ApplyResultFunction implements io.reactivex.functions.Function {
    private final MakeupCamInternal internal;

    private ApplyResultFunction(final MakeupCamInternal internal) {
        this.internal = internal;
    }

    public static io.reactivex.functions.Function create(final MakeupCamInternal internal) {
        return new ApplyResultFunction(internal);
    }


    @Override
    public Object apply(final Object t) {
        return MakeupCamInternal.access$3300(internal, (io.reactivex.observables.GroupedObservable) t);
    }
}
