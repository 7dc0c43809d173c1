/*
 * The success counterpart of the sync error consumer: each item is cast to a List and passed, with
 * the stored sync callback, to LookHandler.onSyncServerSuccess.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;
import java.util.List;

final class SyncServerSuccessConsumer implements Consumer {
    private final LookHandler.SyncServerCallback callback;

    private SyncServerSuccessConsumer(LookHandler.SyncServerCallback callback) {
        this.callback = callback;
    }

    public static Consumer get(LookHandler.SyncServerCallback callback) {
        return new SyncServerSuccessConsumer(callback);
    }

    @Override
    public void accept(Object obj) {
        LookHandler.onSyncServerSuccess(this.callback, (List) obj);
    }
}
