/*
 * Consumer that passes each received face List to the core's onFacesDetected, along with a shared
 * AtomicReference and the detect-face callback captured at creation.
 */
package com.renvivel.mcsdk;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.functions.Consumer;

final class FaceListConsumer implements Consumer {
    private final PhotoEditorCore core;
    /**
     * The creator and onFacesDetected see the same AtomicReference object, so values set through
     * it are shared between them across threads.
     */
    private final AtomicReference reference;
    private final PhotoEditor.DetectFaceCallback callback;

    private FaceListConsumer(PhotoEditorCore core, AtomicReference reference, PhotoEditor.DetectFaceCallback callback) {
        this.core = core;
        this.reference = reference;
        this.callback = callback;
    }

    public static Consumer create(PhotoEditorCore core, AtomicReference reference, PhotoEditor.DetectFaceCallback callback) {
        return new FaceListConsumer(core, reference, callback);
    }

    @Override
    public void accept(Object object) {
        // The item is cast to List; any other type throws ClassCastException.
        core.onFacesDetected(reference, callback, (List) object);
    }
}
