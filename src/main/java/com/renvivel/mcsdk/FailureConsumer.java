/*
 * Error Consumer that sends each Throwable it receives, with the apply callback captured at
 * creation, to the static PhotoEditorCore.onFailure handler.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class FailureConsumer implements Consumer {
    private final PhotoEditor.ApplyCallback callback;

    private FailureConsumer(PhotoEditor.ApplyCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(PhotoEditor.ApplyCallback callback) {
        return new FailureConsumer(callback);
    }

    @Override
    public void accept(Object object) {
        // A non-Throwable argument fails this cast with ClassCastException.
        PhotoEditorCore.onFailure(callback, (Throwable) object);
    }
}
