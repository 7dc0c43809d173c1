/*
 * RxJava Consumer that casts each item to Bitmap and passes it, with the ApplyCallback fixed at
 * create(), to PhotoEditorInternal.access$2000. It holds no other state.
 */
package com.renvivel.mcsdk;

import android.graphics.Bitmap;

final class BitmapSuccessConsumer implements io.reactivex.functions.Consumer {
    private final PhotoEditor.ApplyCallback callback;

    private BitmapSuccessConsumer(final PhotoEditor.ApplyCallback callback) {
        this.callback = callback;
    }

    public static io.reactivex.functions.Consumer create(final PhotoEditor.ApplyCallback callback) {
        return new BitmapSuccessConsumer(callback);
    }

    @Override
    public void accept(final Object value) {
        PhotoEditorInternal.access$2000(callback, (Bitmap) value);
    }
}
