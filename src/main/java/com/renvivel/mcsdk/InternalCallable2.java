package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

/**
 * Defers MakeupCamInternal.getEffectIDs for the captured instance until call() runs, so the
 * result reflects that moment.
 */
final class InternalCallable2 implements Callable {
    private final MakeupCamInternal internal;

    private InternalCallable2(MakeupCamInternal internal) {
        this.internal = internal;
    }

    public static Callable create(MakeupCamInternal internal) {
        return new InternalCallable2(internal);
    }

    @Override
    public Object call() {
        return internal.getEffectIDs();
    }
}
