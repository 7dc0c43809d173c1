/*
 * An RxJava Consumer for the error path of a server sync: each Throwable is forwarded, with the
 * stored sync callback, to LookHandler.onSyncServerError.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class SyncServerErrorConsumer implements Consumer {
    private final LookHandler.SyncServerCallback callback;

    private SyncServerErrorConsumer(LookHandler.SyncServerCallback callback) {
        this.callback = callback;
    }

    public static Consumer get(LookHandler.SyncServerCallback callback) {
        return new SyncServerErrorConsumer(callback);
    }

    @Override
    public void accept(Object obj) {
        LookHandler.onSyncServerError(this.callback, (Throwable) obj);
    }
}
