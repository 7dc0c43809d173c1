/*
 * Error Consumer that passes each received Throwable and the stored detect-face callback to
 * onFaceDetectError on one PhotoEditorCore instance.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class FaceDetectErrorConsumer implements Consumer {
    private final PhotoEditorCore core;
    private final PhotoEditor.DetectFaceCallback callback;

    private FaceDetectErrorConsumer(PhotoEditorCore core, PhotoEditor.DetectFaceCallback callback) {
        this.core = core;
        this.callback = callback;
    }

    public static Consumer create(PhotoEditorCore core, PhotoEditor.DetectFaceCallback callback) {
        return new FaceDetectErrorConsumer(core, callback);
    }

    @Override
    public void accept(Object object) {
        // This is an instance call, so a null core makes accept throw NullPointerException; a
        // non-Throwable item fails the cast.
        core.onFaceDetectError(callback, (Throwable) object);
    }
}
