/*
 * Guava Function that returns the guid of each YMKPrimitiveData.PatternData through one shared
 * instance with no fields. Its body is the same as in PrimitiveDataMapFunction and
 * PrimitiveDataValueFunction.
 */
package com.renvivel.mcsdk;

import com.pf.ymk.model.YMKPrimitiveData;

final class PrimitiveDataKeyFunction implements com.google.common.base.Function
{
    private static final PrimitiveDataKeyFunction INSTANCE = new PrimitiveDataKeyFunction();

    private PrimitiveDataKeyFunction()
    {
    }

    public static com.google.common.base.Function getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object apply(Object in)
    {
        // Input of any other type fails the cast with ClassCastException.
        return ((YMKPrimitiveData.PatternData) in).getGuid();
    }
}
