/*
 * Consumer that passes each emitted Bitmap to PhotoEditorInternal.access$9000, together with the
 * ApplyCallback captured at creation. An item that is not a Bitmap throws ClassCastException
 * before the call.
 */
package com.renvivel.mcsdk;

import android.graphics.Bitmap;
import io.reactivex.functions.Consumer;

final class ApplyBitmapConsumer2 implements Consumer {
    private final PhotoEditor.ApplyCallback applyCallback;

    private ApplyBitmapConsumer2(PhotoEditor.ApplyCallback applyCallback) {
        this.applyCallback = applyCallback;
    }

    public static Consumer create(PhotoEditor.ApplyCallback applyCallback) {
        return new ApplyBitmapConsumer2(applyCallback);
    }

    @Override
    public void accept(Object obj) {
        PhotoEditorInternal.access$9000(this.applyCallback, (Bitmap) obj);
    }
}
