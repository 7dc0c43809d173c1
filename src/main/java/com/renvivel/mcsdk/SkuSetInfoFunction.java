/*
 * Guava Function that converts each android.util.Pair into the result of SkuSetInfo.access$100.
 * The cast rejects any other type with ClassCastException.
 */
package com.renvivel.mcsdk;

import android.util.Pair;

final class SkuSetInfoFunction implements com.google.common.base.Function
{
    private static final SkuSetInfoFunction INSTANCE = new SkuSetInfoFunction();

    private SkuSetInfoFunction()
    {
    }

    public static com.google.common.base.Function getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object apply(Object in)
    {
        return SkuSetInfo.access$100((Pair) in);
    }
}
