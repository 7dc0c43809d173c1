/*
 * RxJava Predicate that keeps a sku key string when SkuHandler.access$13900 returns true for it
 * against the map captured at creation, held by reference.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Predicate;

import java.util.Map;

final class SkuKeyPredicate implements Predicate {
    private final Map skuMap;

    private SkuKeyPredicate(Map skuMap) {
        this.skuMap = skuMap;
    }

    static Predicate create(final Map skuMap) {
        return new SkuKeyPredicate(skuMap);
    }

    @Override
    public boolean test(Object skuKey) {
        return SkuHandler.access$13900(skuMap, (String) skuKey);
    }
}
