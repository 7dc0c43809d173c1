/*
 * Consumer that passes each received Bitmap and the captured apply callback to onBitmapApplied on
 * one PhotoEditorCore instance, unlike the static handler used by ApplyBitmapConsumer.
 */
package com.renvivel.mcsdk;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

final class BitmapApplyConsumer2 implements Consumer {

    private final PhotoEditorCore core;

    private final PhotoEditor.ApplyCallback callback;

    private BitmapApplyConsumer2(PhotoEditorCore core, PhotoEditor.ApplyCallback callback) {
        this.core = core;
        this.callback = callback;
    }

    public static Consumer create(PhotoEditorCore core, PhotoEditor.ApplyCallback callback) {
        return new BitmapApplyConsumer2(core, callback);
    }

    @Override
    public void accept(Object object) {
        // This is an instance call, so a null core passed to create makes accept throw
        // NullPointerException.
        core.onBitmapApplied(callback, (Bitmap) object);
    }
}
