/*
 * Stateless BiConsumer in the shape of RxJava's collect collector. It hands the SKU map and each
 * Pair to SkuHandler.putSkuMapPair.
 */
package com.renvivel.mcsdk;

import android.util.Pair;

import java.util.Map;

import io.reactivex.functions.BiConsumer;

final class SkuMapPairBiConsumer implements BiConsumer<Map, Pair> {

    private static final SkuMapPairBiConsumer INSTANCE = new SkuMapPairBiConsumer();

    public static BiConsumer getInstance() {
        return INSTANCE;
    }

    private SkuMapPairBiConsumer() {
    }

    @Override
    public void accept(final Map skuMap,
                       final Pair pair) {
        SkuHandler.putSkuMapPair(skuMap, pair);
    }
}
