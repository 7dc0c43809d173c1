/*
 * RxJava Consumer that forwards each emitted Bitmap, with the captured ApplyCallback, to
 * PhotoEditorInternal.access$3800. It keeps no state beyond that callback.
 */
package com.renvivel.mcsdk;

import android.graphics.Bitmap;

final class BitmapApplyConsumer implements io.reactivex.functions.Consumer {

    private final PhotoEditor.ApplyCallback callback;

    private BitmapApplyConsumer(final PhotoEditor.ApplyCallback callback) {
        this.callback = callback;
    }

    public static io.reactivex.functions.Consumer create(final PhotoEditor.ApplyCallback callback) {
        return new BitmapApplyConsumer(callback);
    }

    @Override
    public void accept(final Object value) {
        PhotoEditorInternal.access$3800(callback, (Bitmap) value);
    }
}
