/*
 * BiConsumer that hands a Map and a Pair to SkuHandler.putSkuMapEntry, in the shape RxJava's
 * collect operator expects for adding one item to a container.
 */
package com.renvivel.mcsdk;

import android.util.Pair;

import java.util.Map;

import io.reactivex.functions.BiConsumer;

final class MapPairBiConsumer implements BiConsumer<Map, Pair> {

    private static final MapPairBiConsumer INSTANCE = new MapPairBiConsumer();

    public static BiConsumer getInstance() {
        return INSTANCE;
    }

    private MapPairBiConsumer() {
    }

    @Override
    public void accept(final Map map,
                       final Pair pair) {
        SkuHandler.putSkuMapEntry(map, pair);
    }
}
