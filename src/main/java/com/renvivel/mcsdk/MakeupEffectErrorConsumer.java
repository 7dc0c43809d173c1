/*
 * Error Consumer that reports each received Throwable to the static PhotoEditorCore.onEffectError,
 * together with the MakeupEffect and apply callback captured at creation.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class MakeupEffectErrorConsumer implements Consumer {
    private final MakeupEffect effect;
    private final PhotoEditor.ApplyCallback callback;

    private MakeupEffectErrorConsumer(MakeupEffect effect, PhotoEditor.ApplyCallback callback) {
        this.effect = effect;
        this.callback = callback;
    }

    public static Consumer create(MakeupEffect effect, PhotoEditor.ApplyCallback callback) {
        return new MakeupEffectErrorConsumer(effect, callback);
    }

    @Override
    public void accept(Object object) {
        // Any item that is not a Throwable throws ClassCastException at this cast.
        PhotoEditorCore.onEffectError(effect, callback, (Throwable) object);
    }
}
