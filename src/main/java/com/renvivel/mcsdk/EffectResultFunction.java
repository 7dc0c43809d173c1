/*
 * A single shared Guava Function that casts each input to YMKPrimitiveData.EffectData and returns
 * what ApplyEffectUtility.access$4200 gives for it; any other input type throws
 * ClassCastException.
 */
package com.renvivel.mcsdk;

import com.pf.ymk.model.YMKPrimitiveData;

final class EffectResultFunction implements com.google.common.base.Function
{
    private static final EffectResultFunction INSTANCE = new EffectResultFunction();

    private EffectResultFunction()
    {
    }

    public static com.google.common.base.Function instance()
    {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object result)
    {
        return ApplyEffectUtility.access$4200((YMKPrimitiveData.EffectData)result);
    }
}
