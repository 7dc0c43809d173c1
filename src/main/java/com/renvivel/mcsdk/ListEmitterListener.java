/*
 * Turns the face detector's callback into a Single result: a detected face list completes the
 * emitter with success, and cancellation fails it with a CancellationException.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.FaceDetector;
import com.pf.ymk.engine.FaceData2;
import java.util.List;
import java.util.concurrent.CancellationException;

final class ListEmitterListener implements FaceDetector.DetectCallback {
    final io.reactivex.SingleEmitter<List<FaceData2>> emitter;

    ListEmitterListener(io.reactivex.SingleEmitter<List<FaceData2>> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onDetected(List<FaceData2> list) {
        this.emitter.onSuccess(list);
    }

    /**
     * Subscribers therefore see cancellation as an error, not as an empty list.
     */
    @Override
    public void onCancelled() {
        this.emitter.onError(new CancellationException());
    }
}
