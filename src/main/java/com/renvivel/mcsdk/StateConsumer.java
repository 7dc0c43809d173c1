package com.renvivel.mcsdk;

/**
 * Holds no state, so one shared instance serves every caller. Each input must be an AppliedEffect.
 */
final class StateConsumer implements io.reactivex.b.f {
    private static final StateConsumer INSTANCE = new StateConsumer();

    private StateConsumer() {
    }

    public static io.reactivex.b.f getInstance() {
        return INSTANCE;
    }


    @Override
    public void a(final Object t) {
        MakeupCamInternal.access$3100((MakeupCamInternal.ApplyResult.AppliedEffect) t);
    }
}
