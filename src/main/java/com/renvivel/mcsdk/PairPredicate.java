/*
 * Filter predicate that keeps a Pair exactly when SkuHandler.isValidPair returns true for it. One
 * stateless instance is shared.
 */
package com.renvivel.mcsdk;

import android.util.Pair;

import io.reactivex.functions.Predicate;

final class PairPredicate implements Predicate<Pair> {
    private static final PairPredicate INSTANCE = new PairPredicate();

    public static Predicate getInstance() {
        return INSTANCE;
    }

    private PairPredicate() {
    }

    @Override
    public boolean test(final Pair pair) {
        return SkuHandler.isValidPair(pair);
    }
}
