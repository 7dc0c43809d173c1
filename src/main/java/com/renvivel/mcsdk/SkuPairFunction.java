/*
 * Maps each android.util.Pair to SkuHandler.asyncSkusFromNetwork(map, pair), with the Map captured
 * at creation shared by every pair this Function handles.
 */
package com.renvivel.mcsdk;

import android.util.Pair;

import java.util.Map;

final class SkuPairFunction implements io.reactivex.functions.Function<Pair, Object> {
    private final Map map;

    private SkuPairFunction(Map map) {
        this.map = map;
    }

    public static io.reactivex.functions.Function create(Map map) {
        return new SkuPairFunction(map);
    }

    @Override
    public Object apply(Pair pair)
    {
        return SkuHandler.asyncSkusFromNetwork(map, pair);
    }
}
