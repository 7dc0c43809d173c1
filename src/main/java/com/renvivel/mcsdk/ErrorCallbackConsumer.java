/*
 * RxJava Consumer holding a raw List and a MakeupCam.Callback; each accepted item is cast to
 * Throwable and passed with both to MakeupCamInternal.access$1900, so any other item type throws
 * ClassCastException.
 */
package com.renvivel.mcsdk;

import java.util.List;

final class ErrorCallbackConsumer implements io.reactivex.functions.Consumer {
    private final List list;
    private final MakeupCam.Callback callback;

    private ErrorCallbackConsumer(final List list, final MakeupCam.Callback callback) {
        this.list = list;
        this.callback = callback;
    }

    public static io.reactivex.functions.Consumer create(final List list, final MakeupCam.Callback callback) {
        return new ErrorCallbackConsumer(list, callback);
    }


    @Override
    public void accept(final Object t) {
        MakeupCamInternal.access$1900(list, callback, (Throwable) t);
    }
}
