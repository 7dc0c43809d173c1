/*
 * Success Consumer that passes each emitted List, with the EffectIDCallback captured at creation,
 * to PhotoEditorInternal.access$8300. EffectIdErrorConsumer reports Throwables for the same
 * callback type.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;
import java.util.List;

final class EffectIdListConsumer implements Consumer {
    private final PhotoEditor.EffectIDCallback effectIDCallback;

    private EffectIdListConsumer(PhotoEditor.EffectIDCallback effectIDCallback) {
        this.effectIDCallback = effectIDCallback;
    }

    public static Consumer create(PhotoEditor.EffectIDCallback effectIDCallback) {
        return new EffectIdListConsumer(effectIDCallback);
    }

    @Override
    public void accept(Object obj) {
        PhotoEditorInternal.access$8300(this.effectIDCallback, (List) obj);
    }
}
