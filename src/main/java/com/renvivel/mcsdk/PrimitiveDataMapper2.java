/*
 * RxJava Function that fixes an instance, an id, a name and a min/max pair. It then hands them,
 * with each YMKPrimitiveData.IntensityData, to MakeupCamInternal.buildPrimitiveData.
 */
package com.renvivel.mcsdk;

import com.pf.ymk.model.YMKPrimitiveData;

import io.reactivex.functions.Function;

final class PrimitiveDataMapper2 implements Function {
    private final MakeupCamInternal internal;
    private final int id;
    private final String name;
    private final int minValue;
    /**
     * Nothing here checks that minValue is not above maxValue; both reach buildPrimitiveData
     * unchanged.
     */
    private final int maxValue;

    private PrimitiveDataMapper2(MakeupCamInternal internal, int id, String name, int minValue, int maxValue) {
        this.internal = internal;
        this.id = id;
        this.name = name;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public static Function create(MakeupCamInternal internal, int id, String name, int minValue, int maxValue) {
        return new PrimitiveDataMapper2(internal, id, name, minValue, maxValue);
    }

    @Override
    public Object apply(Object intensityData) {
        // Argument order is id, name, minValue, maxValue, then the data; swapped int bounds would
        // still compile.
        return MakeupCamInternal.buildPrimitiveData(internal, id, name, minValue, maxValue, (YMKPrimitiveData.IntensityData) intensityData);
    }
}
