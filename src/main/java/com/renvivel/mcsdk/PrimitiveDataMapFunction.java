/*
 * Guava Function that returns getGuid() of each YMKPrimitiveData.PatternData it receives, using
 * one shared instance with no fields.
 */
package com.renvivel.mcsdk;

import com.pf.ymk.model.YMKPrimitiveData;

final class PrimitiveDataMapFunction implements com.google.common.base.Function
{
    private static final PrimitiveDataMapFunction INSTANCE = new PrimitiveDataMapFunction();

    private PrimitiveDataMapFunction()
    {
    }

    public static com.google.common.base.Function getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object apply(Object in)
    {
        // Input of any other type throws ClassCastException at this cast.
        return ((YMKPrimitiveData.PatternData) in).getGuid();
    }
};
