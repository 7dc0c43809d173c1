/*
 * An RxJava Consumer for the success path of an update check: it casts each item to Boolean and
 * passes it, with the stored callback, to LookHandler.onCheckUpdateSuccess.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class CheckUpdateSuccessConsumer implements Consumer {
    private final LookHandler.CheckNeedToUpdateCallback callback;

    private CheckUpdateSuccessConsumer(LookHandler.CheckNeedToUpdateCallback callback) {
        this.callback = callback;
    }

    public static Consumer get(LookHandler.CheckNeedToUpdateCallback callback) {
        return new CheckUpdateSuccessConsumer(callback);
    }

    @Override
    public void accept(Object obj) {
        LookHandler.onCheckUpdateSuccess(this.callback, (Boolean) obj);
    }
}
