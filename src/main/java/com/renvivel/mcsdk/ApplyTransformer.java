/*
 * RxJava SingleTransformer that captures an editor, an intensity, a flag, a shared AtomicReference
 * and an ApplyCallback at create(). When composed onto a Single, it hands all of them plus that
 * upstream Single to PhotoEditorInternal.access$1500 and returns the SingleSource that call
 * builds.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.atomic.AtomicReference;

final class ApplyTransformer implements io.reactivex.SingleTransformer {
    private final PhotoEditorInternal applier;
    private final int intensity;
    private final boolean flag;
    /**
     * The caller's own reference object is stored, not a copy, so values set on it here or
     * elsewhere are visible to every holder.
     */
    private final AtomicReference reference;
    private final PhotoEditor.ApplyCallback callback;

    private ApplyTransformer(
            final PhotoEditorInternal applier,
            final int intensity,
            final boolean flag,
            final AtomicReference reference,
            final PhotoEditor.ApplyCallback callback) {
        this.applier = applier;
        this.intensity = intensity;
        this.flag = flag;
        this.reference = reference;
        this.callback = callback;
    }

    public static io.reactivex.SingleTransformer create(
            final PhotoEditorInternal applier,
            final int intensity,
            final boolean flag,
            final AtomicReference reference,
            final PhotoEditor.ApplyCallback callback) {
        return new ApplyTransformer(applier, intensity, flag, reference, callback);
    }

    @Override
    public io.reactivex.SingleSource apply(final io.reactivex.Single upstream) {
        // Runs once per compose(), at assembly time, so a transformer reused on several Singles
        // passes the same captured values for each one.
        return PhotoEditorInternal.access$1500(
                applier,
                intensity,
                flag,
                reference,
                callback,
                upstream);
    }
}
