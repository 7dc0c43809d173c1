/*
 * Function that fixes an editor, a DataEditCenter and an EffectConfig, then passes each emitted
 * List after them to PhotoEditorInternal.access$2700. EffectConfigMapper2 takes the same three
 * values but maps GroupedObservable items through access$2600 instead.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditCenter;
import io.reactivex.functions.Function;
import java.util.List;

final class EffectConfigListMapper implements Function {
    private final PhotoEditorInternal photoEditorInternal;
    private final DataEditCenter dataEditCenter;
    /**
     * The same EffectConfig object goes with every list this instance maps. It is held by
     * reference, not copied.
     */
    private final EffectConfig effectConfig;

    private EffectConfigListMapper(PhotoEditorInternal photoEditorInternal, DataEditCenter dataEditCenter, EffectConfig effectConfig) {
        this.photoEditorInternal = photoEditorInternal;
        this.dataEditCenter = dataEditCenter;
        this.effectConfig = effectConfig;
    }

    public static Function create(PhotoEditorInternal photoEditorInternal, DataEditCenter dataEditCenter, EffectConfig effectConfig) {
        return new EffectConfigListMapper(photoEditorInternal, dataEditCenter, effectConfig);
    }

    @Override
    public Object apply(Object obj) {
        return PhotoEditorInternal.access$2700(this.photoEditorInternal, this.dataEditCenter, this.effectConfig, (List) obj);
    }
}
