/*
 * RxJava Consumer that forwards each received Map of intensities, together with a bound
 * MakeupCam.IntensitiesCallback, to MakeupCamInternal.notifyIntensities.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

import java.util.Map;

final class IntensitiesResultConsumer implements Consumer {
    private final MakeupCam.IntensitiesCallback callback;

    private IntensitiesResultConsumer(MakeupCam.IntensitiesCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(MakeupCam.IntensitiesCallback callback) {
        return new IntensitiesResultConsumer(callback);
    }

    @Override
    public void accept(Object intensities) {
        // The raw Map cast is unchecked, so key and value types are not verified here.
        MakeupCamInternal.notifyIntensities(callback, (Map) intensities);
    }
}
