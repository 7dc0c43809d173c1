package com.renvivel.mcsdk;

import com.pf.ymk.model.YMKPrimitiveData;

final class PrimitiveDataMapFunction implements com.google.common.base.c
{
    private static final PrimitiveDataMapFunction INSTANCE = new PrimitiveDataMapFunction();

    private PrimitiveDataMapFunction()
    {
    }

    public static com.google.common.base.c getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object a(Object in)
    {
        // Reads the guid from a PatternData; any other input type throws ClassCastException.
        return ((YMKPrimitiveData.PatternData) in).getGuid();
    }
};
