/*
 * Adapts a Map to ApplyEffectCtrl.IntensityProvider. Each getIntensity request for a
 * YMKPrimitiveData.IntensityKey is answered by MakeupCamInternal.lookupIntensity on that map.
 */
package com.renvivel.mcsdk;

import com.pf.makeupcam.camera.ApplyEffectCtrl;
import com.pf.ymk.model.YMKPrimitiveData;

import java.util.Map;

final class IntensityMapProvider implements ApplyEffectCtrl.IntensityProvider {
    /**
     * The map is held by reference, so later changes to it are seen by subsequent lookups.
     */
    private final Map intensityMap;

    private IntensityMapProvider(Map intensityMap) {
        this.intensityMap = intensityMap;
    }

    public static ApplyEffectCtrl.IntensityProvider create(Map intensityMap) {
        return new IntensityMapProvider(intensityMap);
    }

    @Override
    public ApplyEffectCtrl.IntensityProvider.Intensity getIntensity(YMKPrimitiveData.IntensityKey key) {
        return MakeupCamInternal.lookupIntensity(intensityMap, key);
    }
}
