/*
 * SingleTransformer that captures an editor, an ObservableSource, a DataEditCenter, an
 * EffectConfig, an intensity, a flag and an ApplyCallback at create(). When composed onto a
 * Single, it hands all of them plus the upstream Single to PhotoEditorInternal.access$2200 and
 * returns the SingleSource that call builds. Unlike ApplyTransformer, it carries no
 * AtomicReference but adds a second source, a DataEditCenter and an EffectConfig.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditCenter;

final class EffectTransformer implements io.reactivex.SingleTransformer {
    private final PhotoEditorInternal applier;
    /**
     * A second source kept alongside the upstream Single. It is only stored and passed on here and
     * never subscribed by this class.
     */
    private final io.reactivex.ObservableSource observable;
    private final DataEditCenter dataEditCenter;
    private final EffectConfig config;
    private final int intensity;
    private final boolean flag;
    private final PhotoEditor.ApplyCallback callback;

    private EffectTransformer(
            final PhotoEditorInternal applier,
            final io.reactivex.ObservableSource observable,
            final DataEditCenter dataEditCenter,
            final EffectConfig config,
            final int intensity,
            final boolean flag,
            final PhotoEditor.ApplyCallback callback
    ) {
        this.applier = applier;
        this.observable = observable;
        this.dataEditCenter = dataEditCenter;
        this.config = config;
        this.intensity = intensity;
        this.flag = flag;
        this.callback = callback;
    }

    public static io.reactivex.SingleTransformer create(
            final PhotoEditorInternal applier,
            final io.reactivex.ObservableSource observable,
            final DataEditCenter dataEditCenter,
            final EffectConfig config,
            final int intensity,
            final boolean flag,
            final PhotoEditor.ApplyCallback callback
    ) {
        return new EffectTransformer(
                applier,
                observable,
                dataEditCenter,
                config,
                intensity,
                flag,
                callback);
    }

    @Override
    public io.reactivex.SingleSource apply(final io.reactivex.Single upstream) {
        // Runs when compose() applies this transformer, at assembly time. The upstream Single goes
        // last, after the seven captured values, to match access$2200's parameter order.
        return PhotoEditorInternal.access$2200(
                applier,
                observable,
                dataEditCenter,
                config,
                intensity,
                flag,
                callback,
                upstream);
    }
}
