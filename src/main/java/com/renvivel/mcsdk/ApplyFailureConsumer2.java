/*
 * Has the same shape as ApplyFailureConsumer, but sends each received Throwable and the stored
 * apply callback to PhotoEditorCore.onApplyFailure2 instead.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class ApplyFailureConsumer2 implements Consumer {

    private final PhotoEditor.ApplyCallback callback;

    private ApplyFailureConsumer2(PhotoEditor.ApplyCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(PhotoEditor.ApplyCallback callback) {
        return new ApplyFailureConsumer2(callback);
    }

    @Override
    public void accept(Object object) {
        // Any item that is not a Throwable throws ClassCastException here.
        PhotoEditorCore.onApplyFailure2(callback, (Throwable) object);
    }
}
