/*
 * An RxJava Consumer for the error path of a list request: each Throwable is forwarded, with the
 * stored list callback, to LookHandler.onGetListError.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class GetListErrorConsumer2 implements Consumer {
    private final LookHandler.GetListCallback callback;

    private GetListErrorConsumer2(LookHandler.GetListCallback callback) {
        this.callback = callback;
    }

    public static Consumer get(LookHandler.GetListCallback callback) {
        return new GetListErrorConsumer2(callback);
    }

    @Override
    public void accept(Object obj) {
        LookHandler.onGetListError(this.callback, (Throwable) obj);
    }
}
