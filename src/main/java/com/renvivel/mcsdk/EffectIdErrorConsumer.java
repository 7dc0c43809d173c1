/*
 * Error Consumer that passes each Throwable, with the EffectIDCallback captured at creation, to
 * PhotoEditorInternal.access$8400. EffectIdListConsumer handles the successful List results for
 * the same callback type.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class EffectIdErrorConsumer implements Consumer {
    private final PhotoEditor.EffectIDCallback effectIDCallback;

    private EffectIdErrorConsumer(PhotoEditor.EffectIDCallback effectIDCallback) {
        this.effectIDCallback = effectIDCallback;
    }

    public static Consumer create(PhotoEditor.EffectIDCallback effectIDCallback) {
        return new EffectIdErrorConsumer(effectIDCallback);
    }

    @Override
    public void accept(Object obj) {
        PhotoEditorInternal.access$8400(this.effectIDCallback, (Throwable) obj);
    }
}
