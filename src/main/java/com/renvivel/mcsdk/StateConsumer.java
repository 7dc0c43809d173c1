/*
 * Stateless, shared RxJava Consumer that casts each item to ApplyResult.AppliedEffect and passes
 * it to MakeupCamInternal.access$3100.
 */
package com.renvivel.mcsdk;

final class StateConsumer implements io.reactivex.functions.Consumer {
    private static final StateConsumer INSTANCE = new StateConsumer();

    private StateConsumer() {
    }

    public static io.reactivex.functions.Consumer getInstance() {
        return INSTANCE;
    }


    @Override
    public void accept(final Object t) {
        MakeupCamInternal.access$3100((MakeupCamInternal.ApplyResult.AppliedEffect) t);
    }
}
