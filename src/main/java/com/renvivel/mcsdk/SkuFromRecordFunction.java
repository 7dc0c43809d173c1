/*
 * A shared, stateless Guava Function mapping each SkuSet record to
 * SkuCacheStrategyHelper.getSkuSetId of it; inputs of another type fail the cast with
 * ClassCastException.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku2.SkuSet;

final class SkuFromRecordFunction implements com.google.common.base.Function
{
    private static final SkuFromRecordFunction INSTANCE = new SkuFromRecordFunction();

    private SkuFromRecordFunction()
    {
    }

    public static com.google.common.base.Function instance()
    {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object record)
    {
        return SkuCacheStrategyHelper.getSkuSetId((SkuSet)record);
    }
}
