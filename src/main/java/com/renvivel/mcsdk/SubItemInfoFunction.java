package com.renvivel.mcsdk;

import com.pf.ymk.model.YMKPrimitiveData;

final class SubItemInfoFunction implements com.google.common.base.c
{
    private static final SubItemInfoFunction INSTANCE = new SubItemInfoFunction();

    private SubItemInfoFunction()
    {
    }

    public static com.google.common.base.c getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object a(Object in)
    {
        // Input must be a YMKPrimitiveData.Pattern; the conversion is left to
        // SubItemInfo.fromPattern.
        return SubItemInfo.fromPattern((YMKPrimitiveData.Pattern) in);
    }
}
