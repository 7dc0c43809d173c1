/*
 * Guava AsyncFunction that chains futures. Each ApplyEffectCtrl.ApplyResult is passed to a bound
 * ResultHandler, and the ListenableFuture that handle() returns becomes the output of the
 * transform step.
 */
package com.renvivel.mcsdk;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.pf.makeupcam.camera.ApplyEffectCtrl;
import com.pf.makeupcam.camera.ResultHandler;

final class EffectApplyFunction implements AsyncFunction {
    private final ResultHandler effectCtrl;

    private EffectApplyFunction(ResultHandler effectCtrl) {
        this.effectCtrl = effectCtrl;
    }

    public static AsyncFunction create(ResultHandler effectCtrl) {
        return new EffectApplyFunction(effectCtrl);
    }

    @Override
    public ListenableFuture apply(Object effect) {
        // Input that is not an ApplyResult throws ClassCastException here, before handle() runs.
        return effectCtrl.handle((ApplyEffectCtrl.ApplyResult) effect);
    }
}
