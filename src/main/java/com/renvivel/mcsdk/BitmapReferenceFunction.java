/*
 * RxJava Function that maps each Bitmap to the result of PhotoEditorInternal.access$200, called
 * with the captured AtomicReference. The same reference is used for every item, so any value it
 * holds is visible across items.
 */
package com.renvivel.mcsdk;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicReference;

final class BitmapReferenceFunction implements io.reactivex.functions.Function {
    private final AtomicReference reference;

    private BitmapReferenceFunction(final AtomicReference reference) {
        this.reference = reference;
    }

    public static io.reactivex.functions.Function create(final AtomicReference reference) {
        return new BitmapReferenceFunction(reference);
    }

    @Override
    public Object apply(final Object value) {
        return PhotoEditorInternal.access$200(reference, (Bitmap) value);
    }
}
