package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse.SkuSetEntry;

import java.util.List;

/**
 * Keeps the requested guid list and tests each SkuSetEntry against it through
 * SkuCacheStrategyHelper.isNewerSkuSet. Any other input fails the cast.
 */
final class SkuInListPredicate implements io.reactivex.functions.Predicate
{
    private final List skuGuids;

    private SkuInListPredicate(final List skuGuids)
    {
        this.skuGuids = skuGuids;
    }

    public static io.reactivex.functions.Predicate create(final List skuGuids)
    {
        return new SkuInListPredicate(skuGuids);
    }

    @Override
    public boolean test(final Object response)
    {
        return SkuCacheStrategyHelper.isNewerSkuSet(skuGuids, (SkuSetEntry)response);
    }
}
