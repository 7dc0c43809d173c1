/*
 * Exposes SubItemInfo.fromPattern as a Guava Function through one shared instance with no fields,
 * so it can be passed wherever a Function taking PatternData is expected.
 */
package com.renvivel.mcsdk;

import com.pf.ymk.model.YMKPrimitiveData;

final class SubItemInfoFunction implements com.google.common.base.Function
{
    private static final SubItemInfoFunction INSTANCE = new SubItemInfoFunction();

    private SubItemInfoFunction()
    {
    }

    public static com.google.common.base.Function getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object apply(Object in)
    {
        // Input must be a YMKPrimitiveData.PatternData; the conversion is left to
        // SubItemInfo.fromPattern.
        return SubItemInfo.fromPattern((YMKPrimitiveData.PatternData) in);
    }
}
