/*
 * Consumer that delivers each received Bitmap to the static PhotoEditorCore.onEffectBitmap, tagged
 * with the MakeupEffect and apply callback captured at creation.
 */
package com.renvivel.mcsdk;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

final class MakeupEffectBitmapConsumer implements Consumer {

    private final MakeupEffect effect;

    private final PhotoEditor.ApplyCallback callback;

    private MakeupEffectBitmapConsumer(MakeupEffect effect, PhotoEditor.ApplyCallback callback) {
        this.effect = effect;
        this.callback = callback;
    }

    public static Consumer create(MakeupEffect effect, PhotoEditor.ApplyCallback callback) {
        return new MakeupEffectBitmapConsumer(effect, callback);
    }

    @Override
    public void accept(Object object) {
        // A non-Bitmap item throws ClassCastException here, and onEffectBitmap does not run.
        PhotoEditorCore.onEffectBitmap(effect, callback, (Bitmap) object);
    }
}
