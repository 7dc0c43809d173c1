/*
 * Filter predicate that keeps a Pair when SkuHandler.isResultPairSuccessful returns true. It holds
 * no state, so getInstance returns one shared instance.
 */
package com.renvivel.mcsdk;

import android.util.Pair;

import io.reactivex.functions.Predicate;

final class PairResultPredicate implements Predicate<Pair> {

    private static final PairResultPredicate INSTANCE = new PairResultPredicate();

    public static Predicate getInstance() {
        return INSTANCE;
    }

    private PairResultPredicate() {
    }

    @Override
    public boolean test(final Pair pair) {
        return SkuHandler.isResultPairSuccessful(pair);
    }
}
