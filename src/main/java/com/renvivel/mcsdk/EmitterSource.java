/*
 * SingleOnSubscribe that defers to PhotoEditorCore.emitSource, passing it the stored EngineSource
 * and each subscriber's SingleEmitter so that the core decides what to emit.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.engine.EngineSource;

final class EmitterSource implements io.reactivex.SingleOnSubscribe {

    private final EngineSource source;

    private EmitterSource(EngineSource source) {
        this.source = source;
    }

    public static io.reactivex.SingleOnSubscribe create(EngineSource source) {
        return new EmitterSource(source);
    }

    @Override
    public void subscribe(io.reactivex.SingleEmitter emitter) {
        // This runs once per subscription, so subscribing twice calls emitSource twice with the
        // same source.
        PhotoEditorCore.emitSource(source, emitter);
    }
}
