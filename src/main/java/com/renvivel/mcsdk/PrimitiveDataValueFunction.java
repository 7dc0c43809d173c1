/*
 * Guava Function that returns the guid of each YMKPrimitiveData.PatternData, through a single
 * shared instance that keeps no state.
 */
package com.renvivel.mcsdk;

import com.pf.ymk.model.YMKPrimitiveData;

final class PrimitiveDataValueFunction implements com.google.common.base.Function
{
    private static final PrimitiveDataValueFunction INSTANCE = new PrimitiveDataValueFunction();

    private PrimitiveDataValueFunction()
    {
    }

    public static com.google.common.base.Function getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object apply(Object in)
    {
        // Input that is not a PatternData throws ClassCastException here.
        return ((YMKPrimitiveData.PatternData) in).getGuid();
    }
}
