/*
 * Function that takes each ConcurrentHashMap item and returns SkuHandler.access$11600, called with
 * that map plus the list and two maps captured at create(). All three captured collections are
 * held by reference, so changes made elsewhere before apply() runs are seen by that call.
 */
package com.renvivel.mcsdk;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SkuMapFunction3 implements io.reactivex.functions.Function {
    private final List skuList;
    private final Map skuMap;
    private final Map priceMap;

    private SkuMapFunction3(
            final List skuList,
            final Map skuMap,
            final Map priceMap
    ) {
        this.skuList = skuList;
        this.skuMap = skuMap;
        this.priceMap = priceMap;
    }

    public static io.reactivex.functions.Function create(
            final List skuList,
            final Map skuMap,
            final Map priceMap) {
        return new SkuMapFunction3(skuList, skuMap, priceMap);
    }

    @Override
    public Object apply(final Object value) {
        // The item must be a ConcurrentHashMap; any other Map fails the cast with
        // ClassCastException.
        return SkuHandler.access$11600(
                skuList,
                skuMap,
                priceMap,
                (ConcurrentHashMap) value);
    }
}
