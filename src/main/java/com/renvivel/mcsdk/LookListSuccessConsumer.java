/*
 * An RxJava Consumer for a successful list request: it stores a LookHandler.Type and the list
 * callback. It forwards both, with each received List, to LookHandler.onLookListSuccess.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;
import java.util.List;

final class LookListSuccessConsumer implements Consumer {
    private final LookHandler.Type type;
    private final LookHandler.GetListCallback callback;

    private LookListSuccessConsumer(LookHandler.Type type, LookHandler.GetListCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    public static Consumer get(LookHandler.Type type, LookHandler.GetListCallback callback) {
        return new LookListSuccessConsumer(type, callback);
    }

    @Override
    public void accept(Object obj) {
        LookHandler.onLookListSuccess(this.type, this.callback, (List) obj);
    }
}
