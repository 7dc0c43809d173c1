/*
 * RxJava Function bound to one MakeupCamInternal; it casts each item to android.util.Pair and
 * returns MakeupCamInternal.access$4800 of that instance and pair.
 */
package com.renvivel.mcsdk;

import android.util.Pair;

final class PairResultFunction implements io.reactivex.functions.Function {
    private final MakeupCamInternal internal;

    private PairResultFunction(final MakeupCamInternal internal) {
        this.internal = internal;
    }

    public static io.reactivex.functions.Function create(final MakeupCamInternal internal) {
        return new PairResultFunction(internal);
    }


    @Override
    public Object apply(final Object t) {
        return MakeupCamInternal.access$4800(internal, (Pair) t);
    }
}
