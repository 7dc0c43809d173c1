/*
 * RxJava Consumer that forwards each received List of looks, together with the look-info callback
 * captured at creation, to LookHandler.lookInfoConsumer.
 */
package com.renvivel.mcsdk;

import java.util.List;

final class LookInfosConsumer implements io.reactivex.functions.Consumer<List> {
    private final LookHandler.GetLookInfosWithGUIDsCallback callback;

    private LookInfosConsumer(LookHandler.GetLookInfosWithGUIDsCallback callback) {
        this.callback = callback;
    }

    public static io.reactivex.functions.Consumer create(LookHandler.GetLookInfosWithGUIDsCallback callback) {
        return new LookInfosConsumer(callback);
    }

    @Override
    public void accept(List looks) {
        LookHandler.lookInfoConsumer(callback, looks);
    }
}
