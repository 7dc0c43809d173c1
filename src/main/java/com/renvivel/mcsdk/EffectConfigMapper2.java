/*
 * Works on a stream whose items are GroupedObservables, each of which is itself a stream for one
 * key. The handling of each group happens in PhotoEditorInternal.access$2600, which receives the
 * editor, the edit center and the config ahead of the group.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditCenter;
import io.reactivex.functions.Function;

/**
 * Captures the editor, the edit center and the EffectConfig. Each emitted io.reactivex.observables.GroupedObservable item
 * is passed last to access$2600.
 */
final class EffectConfigMapper2 implements Function {
    private final PhotoEditorInternal photoEditorInternal;
    private final DataEditCenter dataEditCenter;
    private final EffectConfig effectConfig;

    private EffectConfigMapper2(PhotoEditorInternal photoEditorInternal, DataEditCenter dataEditCenter, EffectConfig effectConfig) {
        this.photoEditorInternal = photoEditorInternal;
        this.dataEditCenter = dataEditCenter;
        this.effectConfig = effectConfig;
    }

    public static Function create(PhotoEditorInternal photoEditorInternal, DataEditCenter dataEditCenter, EffectConfig effectConfig) {
        return new EffectConfigMapper2(photoEditorInternal, dataEditCenter, effectConfig);
    }

    /**
     * An item that is not a GroupedObservable throws ClassCastException here, before access$2600
     * is reached.
     */
    @Override
    public Object apply(Object obj) {
        return PhotoEditorInternal.access$2600(this.photoEditorInternal, this.dataEditCenter, this.effectConfig, (io.reactivex.observables.GroupedObservable) obj);
    }
}
