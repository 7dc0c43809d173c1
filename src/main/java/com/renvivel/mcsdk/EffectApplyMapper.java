/*
 * Function that maps each YMKPrimitiveData.MakeupData item to whatever
 * PhotoEditorInternal.access$1600 returns. It passes along the editor, intensity, flag, shared
 * AtomicReference and ApplyCallback captured at create(). Those values never change, so every item
 * mapped by one instance uses the same intensity and flag.
 */
package com.renvivel.mcsdk;

import com.pf.ymk.model.YMKPrimitiveData;

import java.util.concurrent.atomic.AtomicReference;

final class EffectApplyMapper implements io.reactivex.functions.Function {
    private final PhotoEditorInternal applier;
    private final int intensity;
    private final boolean flag;
    /**
     * The same reference object goes to every call, so later items can see any value set on it
     * while mapping earlier ones.
     */
    private final AtomicReference reference;
    private final PhotoEditor.ApplyCallback callback;

    private EffectApplyMapper(
            final PhotoEditorInternal applier,
            final int intensity,
            final boolean flag,
            final AtomicReference reference,
            final PhotoEditor.ApplyCallback callback
    ) {
        this.applier = applier;
        this.intensity = intensity;
        this.flag = flag;
        this.reference = reference;
        this.callback = callback;
    }

    public static io.reactivex.functions.Function create(
            final PhotoEditorInternal applier,
            final int intensity,
            final boolean flag,
            final AtomicReference reference,
            final PhotoEditor.ApplyCallback callback
    ) {
        return new EffectApplyMapper(applier, intensity, flag, reference, callback);
    }

    @Override
    public Object apply(final Object value) {
        // The item is cast and passed last. An item of another type fails with ClassCastException,
        // and RxJava routes that to onError.
        return PhotoEditorInternal.access$1600(
                applier,
                intensity,
                flag,
                reference,
                callback,
                (YMKPrimitiveData.MakeupData) value);
    }
}
