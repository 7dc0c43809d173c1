package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditCenter;

import java.util.List;

final class EffectListFunction implements io.reactivex.functions.Function {
    private final PhotoEditorInternal applier;
    private final DataEditCenter dataEditCenter;
    private final List effectList;

    private EffectListFunction(
            final PhotoEditorInternal applier,
            final DataEditCenter dataEditCenter,
            final List effectList
    ) {
        this.applier = applier;
        this.dataEditCenter = dataEditCenter;
        this.effectList = effectList;
    }

    /**
     * The list is kept by reference, so changes made to it before apply() runs are seen by
     * access$3300.
     */
    public static io.reactivex.functions.Function create(
            final PhotoEditorInternal applier,
            final DataEditCenter dataEditCenter,
            final List effectList) {
        return new EffectListFunction(applier, dataEditCenter, effectList);
    }

    @Override
    public Object apply(final Object value) {
        // The incoming value is cast to io.reactivex.observables.GroupedObservable and passed last, after the captured
        // values.
        return PhotoEditorInternal.access$3300(
                applier,
                dataEditCenter,
                effectList,
                (io.reactivex.observables.GroupedObservable) value);
    }
}
