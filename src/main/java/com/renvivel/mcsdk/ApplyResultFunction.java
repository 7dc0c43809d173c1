package com.renvivel.mcsdk;

/**
 * Casts each input to a_2 and forwards it, with the bound internal instance, to access$3300.
 */
final class ApplyResultFunction implements io.reactivex.b.g {
    private final MakeupCamInternal internal;

    private ApplyResultFunction(final MakeupCamInternal internal) {
        this.internal = internal;
    }

    public static io.reactivex.b.g create(final MakeupCamInternal internal) {
        return new ApplyResultFunction(internal);
    }


    @Override
    public Object a(final Object t) {
        return MakeupCamInternal.access$3300(internal, (io.reactivex.c.a_2) t);
    }
}
