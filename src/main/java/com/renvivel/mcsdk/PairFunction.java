/*
 * Maps each android.util.Pair to whatever SkuHandler.extractPairResult returns. It is stateless,
 * so getInstance hands out one shared instance.
 */
package com.renvivel.mcsdk;

import android.util.Pair;

import io.reactivex.functions.Function;

final class PairFunction implements Function
        <Pair, Object> {

    private static final PairFunction INSTANCE = new PairFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    private PairFunction() {
    }

    @Override
    public Object apply(
            final Pair pair) {
        return SkuHandler.extractPairResult(pair);
    }
}
