/*
 * Consumer for an emitted Bitmap. Each item is cast and passed, with the captured editor, effect
 * name, shared AtomicReference and ApplyCallback, to PhotoEditorInternal.access$1300. The captured
 * values are fixed at create() and reused for every item.
 */
package com.renvivel.mcsdk;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicReference;

final class BitmapConsumer implements io.reactivex.functions.Consumer {
    private final PhotoEditorInternal applier;
    /**
     * This class never reads or checks the name; it only passes it on, so a null name reaches
     * access$1300 as is.
     */
    private final String effectName;
    private final AtomicReference reference;
    private final PhotoEditor.ApplyCallback callback;

    private BitmapConsumer(
            final PhotoEditorInternal applier,
            final String effectName,
            final AtomicReference reference,
            final PhotoEditor.ApplyCallback callback
    ) {
        this.applier = applier;
        this.effectName = effectName;
        this.reference = reference;
        this.callback = callback;
    }

    public static io.reactivex.functions.Consumer create(
            final PhotoEditorInternal applier,
            final String effectName,
            final AtomicReference reference,
            final PhotoEditor.ApplyCallback callback
    ) {
        return new BitmapConsumer(applier, effectName, reference, callback);
    }

    @Override
    public void accept(final Object value) {
        // A null item cannot arrive, because RxJava 2 forbids null emissions. A non-Bitmap item
        // fails the cast before access$1300 runs.
        PhotoEditorInternal.access$1300(
                applier,
                effectName,
                reference,
                callback,
                (Bitmap) value);
    }
}
