package com.renvivel.mcsdk;

import io.reactivex.b.f;

/**
 * Error path paired with IntensitiesResultConsumer; the received value is cast to Throwable for
 * MakeupCamInternal.notifyIntensitiesError.
 */
final class IntensitiesErrorConsumer implements f {
    private final MakeupCam.IntensitiesCallback callback;

    private IntensitiesErrorConsumer(MakeupCam.IntensitiesCallback callback) {
        this.callback = callback;
    }

    public static f create(MakeupCam.IntensitiesCallback callback) {
        return new IntensitiesErrorConsumer(callback);
    }

    @Override
    public void a(Object error) {
        MakeupCamInternal.notifyIntensitiesError(callback, (Throwable) error);
    }
}
