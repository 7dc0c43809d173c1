/*
 * Stateless Function that maps each android.util.Pair through SkuHandler.mapPair. The single
 * INSTANCE is reused by every caller of getInstance.
 */
package com.renvivel.mcsdk;

import android.util.Pair;

import io.reactivex.functions.Function;

final class PairMapper implements Function<Pair, Object> {

    private static final PairMapper INSTANCE = new PairMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    private PairMapper() {
    }

    @Override
    public Object apply(final Pair pair) {
        return SkuHandler.mapPair(pair);
    }
}
