/*
 * Maps each SkuSet in an RxJava stream to ApplyEffectUtility.access$5200 of it, using one instance
 * with no fields for all streams.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku2.SkuSet;

final class ApplyEffectResultFunction implements io.reactivex.functions.Function
{
    private static final ApplyEffectResultFunction INSTANCE = new ApplyEffectResultFunction();

    private ApplyEffectResultFunction()
    {
    }

    public static io.reactivex.functions.Function getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object apply(Object skuSet)
    {
        // Input that is not a SkuSet throws ClassCastException here.
        return ApplyEffectUtility.access$5200((SkuSet) skuSet);
    }
}
