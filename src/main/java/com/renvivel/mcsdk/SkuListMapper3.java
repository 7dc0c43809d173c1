package com.renvivel.mcsdk;

import java.util.List;

/**
 * Keeps the requested guid list so SkuCacheStrategyHelper.logMissingSkuSets sees it alongside each List of
 * responses.
 */
final class SkuListMapper3 implements io.reactivex.functions.Function
{
    private final List skuGuids;

    private SkuListMapper3(final List skuGuids)
    {
        this.skuGuids = skuGuids;
    }

    public static io.reactivex.functions.Function create(final List skuGuids)
    {
        return new SkuListMapper3(skuGuids);
    }

    @Override
    public Object apply(final Object responses)
    {
        return SkuCacheStrategyHelper.logMissingSkuSets(skuGuids, (List)responses);
    }
}
