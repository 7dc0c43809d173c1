/*
 * RxJava error Consumer that routes each Throwable to a bound MakeupCam.IntensitiesCallback
 * through MakeupCamInternal.notifyIntensitiesError.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class IntensitiesErrorConsumer implements Consumer {
    private final MakeupCam.IntensitiesCallback callback;

    private IntensitiesErrorConsumer(MakeupCam.IntensitiesCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(MakeupCam.IntensitiesCallback callback) {
        return new IntensitiesErrorConsumer(callback);
    }

    @Override
    public void accept(Object error) {
        // Paired with IntensitiesResultConsumer, which serves the same callback type for
        // successful maps.
        MakeupCamInternal.notifyIntensitiesError(callback, (Throwable) error);
    }
}
