/*
 * Forwards each Throwable this RxJava Consumer receives, with the apply callback captured at
 * creation, to the static PhotoEditorCore.onApplyError handler.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class ApplyErrorConsumer implements Consumer {

    private final PhotoEditor.ApplyCallback callback;

    private ApplyErrorConsumer(PhotoEditor.ApplyCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(PhotoEditor.ApplyCallback callback) {
        return new ApplyErrorConsumer(callback);
    }

    @Override
    public void accept(Object object) {
        // Any item that is not a Throwable throws ClassCastException here.
        PhotoEditorCore.onApplyError(callback, (Throwable) object);
    }
}
