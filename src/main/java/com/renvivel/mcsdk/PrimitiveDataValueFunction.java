package com.renvivel.mcsdk;

import com.pf.ymk.model.YMKPrimitiveData;

final class PrimitiveDataValueFunction implements com.google.common.base.c
{
    private static final PrimitiveDataValueFunction INSTANCE = new PrimitiveDataValueFunction();

    private PrimitiveDataValueFunction()
    {
    }

    public static com.google.common.base.c getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object a(Object in)
    {
        // Returns the guid of a PatternData; any input of another type throws ClassCastException.
        return ((YMKPrimitiveData.PatternData) in).getGuid();
    }
}
