/*
 * Forwards each progress pair received from an RxJava stream, cast to KeyValuePair.ProgressPair,
 * to ApplyEffectUtility.handleDownloadResult together with the callback bound at creation. A value
 * of another type throws ClassCastException.
 */
package com.renvivel.mcsdk;

import com.pf.common.network.KeyValuePair;

import io.reactivex.functions.Consumer;

final class DownloadResultConsumer implements Consumer {
    private final MakeupCam.DownloadAndApplyCallback callback;

    private DownloadResultConsumer(MakeupCam.DownloadAndApplyCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(MakeupCam.DownloadAndApplyCallback callback) {
        return new DownloadResultConsumer(callback);
    }

    @Override
    public void accept(Object pair) {
        ApplyEffectUtility.handleDownloadResult(callback, (KeyValuePair.ProgressPair) pair);
    }
}
