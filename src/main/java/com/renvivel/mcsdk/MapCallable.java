/*
 * Callable that binds an instance and an intensity Map. Its call() runs
 * MakeupCamInternal.fillDefaultIntensities on them, so the work happens only when the callable is
 * executed.
 */
package com.renvivel.mcsdk;

import java.util.Map;
import java.util.concurrent.Callable;

final class MapCallable implements Callable {
    private final MakeupCamInternal internal;
    /**
     * Held by reference, so anything written to this map before call() runs is seen by call().
     */
    private final Map intensities;

    private MapCallable(MakeupCamInternal internal, Map intensities) {
        this.internal = internal;
        this.intensities = intensities;
    }

    public static Callable create(MakeupCamInternal internal, Map intensities) {
        return new MapCallable(internal, intensities);
    }

    @Override
    public Object call() {
        return MakeupCamInternal.fillDefaultIntensities(internal, intensities);
    }
}
