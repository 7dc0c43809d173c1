/*
 * An RxJava Consumer for the error path of an update check: it keeps the caller's callback and
 * forwards each received Throwable, with that callback, to LookHandler.onCheckUpdateError.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class CheckUpdateErrorConsumer implements Consumer {
    private final LookHandler.CheckNeedToUpdateCallback callback;

    private CheckUpdateErrorConsumer(LookHandler.CheckNeedToUpdateCallback callback) {
        this.callback = callback;
    }

    public static Consumer get(LookHandler.CheckNeedToUpdateCallback callback) {
        return new CheckUpdateErrorConsumer(callback);
    }

    @Override
    public void accept(Object obj) {
        LookHandler.onCheckUpdateError(this.callback, (Throwable) obj);
    }
}
