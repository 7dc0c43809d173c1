/*
 * Binds a SKU-set map and a result map at creation, then maps each list of downloads to
 * SkuHandler.access$10300 together with both maps.
 */
package com.renvivel.mcsdk;

import java.util.List;
import java.util.Map;

final class SkuMapFunction2 implements io.reactivex.functions.Function
{
    /**
     * Both maps are held by reference, so the helper works on the caller's own map objects rather
     * than on copies.
     */
    private final Map skuSetMap;
    private final Map resultMap;

    private SkuMapFunction2(Map skuSetMap, Map resultMap)
    {
        this.skuSetMap = skuSetMap;
        this.resultMap = resultMap;
    }

    public static io.reactivex.functions.Function create(
            Map skuSetMap, Map resultMap)
    {
        return new SkuMapFunction2(skuSetMap, resultMap);
    }

    @Override
    public Object apply(Object skuSetDownloads)
    {
        return SkuHandler.access$10300(skuSetMap, resultMap, (List) skuSetDownloads);
    }
}
