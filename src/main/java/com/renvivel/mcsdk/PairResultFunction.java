package com.renvivel.mcsdk;

import android.util.Pair;

/**
 * Forwards each Pair input, with the bound internal instance, to access$4800. A non-Pair input
 * throws ClassCastException.
 */
final class PairResultFunction implements io.reactivex.b.g {
    private final MakeupCamInternal internal;

    private PairResultFunction(final MakeupCamInternal internal) {
        this.internal = internal;
    }

    public static io.reactivex.b.g create(final MakeupCamInternal internal) {
        return new PairResultFunction(internal);
    }


    @Override
    public Object a(final Object t) {
        return MakeupCamInternal.access$4800(internal, (Pair) t);
    }
}
