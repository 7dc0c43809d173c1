/*
 * SingleTransformer that captures an editor, an intensity, a VN_MakeupCacheMode, a flag, a
 * DataEditCenter and an ApplyCallback at create(). Each time it is composed onto a Single, it
 * passes them with that upstream Single to PhotoEditorInternal.access$4100 and returns the
 * SingleSource that call builds. Unlike ApplyTransformer, it carries a cache mode and a
 * DataEditCenter instead of a shared AtomicReference.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.jniproxy.VN_MakeupCacheMode;
import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditCenter;

final class CachedEffectTransformer implements io.reactivex.SingleTransformer {
    private final PhotoEditorInternal applier;
    private final int intensity;
    /**
     * Not validated here; it is passed through unchanged, so a null mode reaches access$4100 as
     * is.
     */
    private final VN_MakeupCacheMode cacheMode;
    private final boolean flag;
    private final DataEditCenter dataEditCenter;
    private final PhotoEditor.ApplyCallback callback;

    private CachedEffectTransformer(
            final PhotoEditorInternal applier,
            final int intensity,
            final VN_MakeupCacheMode cacheMode,
            final boolean flag,
            final DataEditCenter dataEditCenter,
            final PhotoEditor.ApplyCallback callback
    ) {
        this.applier = applier;
        this.intensity = intensity;
        this.cacheMode = cacheMode;
        this.flag = flag;
        this.dataEditCenter = dataEditCenter;
        this.callback = callback;
    }

    public static io.reactivex.SingleTransformer create(
            final PhotoEditorInternal applier,
            final int intensity,
            final VN_MakeupCacheMode cacheMode,
            final boolean flag,
            final DataEditCenter dataEditCenter,
            final PhotoEditor.ApplyCallback callback
    ) {
        return new CachedEffectTransformer(applier, intensity, cacheMode, flag, dataEditCenter, callback);
    }

    @Override
    public io.reactivex.SingleSource apply(final io.reactivex.Single upstream) {
        // Runs when compose() applies the transformer, not at subscription. The upstream Single
        // goes last, after the six captured values, to match access$4100's parameter order.
        return PhotoEditorInternal.access$4100(
                applier,
                intensity,
                cacheMode,
                flag,
                dataEditCenter,
                callback,
                upstream);
    }
}
