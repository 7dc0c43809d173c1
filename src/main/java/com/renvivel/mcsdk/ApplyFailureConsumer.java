/*
 * Forwards each Throwable this RxJava Consumer receives, with the apply callback captured at
 * creation, to the static PhotoEditorCore.onApplyFailure handler.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class ApplyFailureConsumer implements Consumer {

    private final PhotoEditor.ApplyCallback callback;

    private ApplyFailureConsumer(PhotoEditor.ApplyCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(PhotoEditor.ApplyCallback callback) {
        return new ApplyFailureConsumer(callback);
    }

    @Override
    public void accept(Object object) {
        // Any item that is not a Throwable throws ClassCastException here.
        PhotoEditorCore.onApplyFailure(callback, (Throwable) object);
    }
}
