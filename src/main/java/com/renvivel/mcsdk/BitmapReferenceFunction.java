package com.renvivel.mcsdk;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicReference;

final class BitmapReferenceFunction implements io.reactivex.b.g {
    private final AtomicReference reference;

    private BitmapReferenceFunction(final AtomicReference reference) {
        this.reference = reference;
    }

    public static io.reactivex.b.g create(final AtomicReference reference) {
        return new BitmapReferenceFunction(reference);
    }

    @Override
    public Object a(final Object value) {
        // Input must be a Bitmap. The shared AtomicReference is the only captured state.
        return PhotoEditorInternal.access$200(reference, (Bitmap) value);
    }
}
