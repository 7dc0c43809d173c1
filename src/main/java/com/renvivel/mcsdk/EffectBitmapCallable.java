/*
 * Defers PhotoEditorInternal.access$100 on a captured editor and Bitmap until call(). Nothing runs
 * at create(), and each call() repeats the work with the same Bitmap and returns its result
 * unchanged.
 */
package com.renvivel.mcsdk;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

final class EffectBitmapCallable implements Callable {
    private final PhotoEditorInternal applier;
    private final Bitmap bitmap;

    private EffectBitmapCallable(
            final PhotoEditorInternal applier,
            final Bitmap bitmap
    ) {
        this.applier = applier;
        this.bitmap = bitmap;
    }

    public static Callable create(final PhotoEditorInternal applier, final Bitmap bitmap) {
        return new EffectBitmapCallable(applier, bitmap);
    }

    @Override
    public Object call() {
        return PhotoEditorInternal.access$100(applier, bitmap);
    }
}
