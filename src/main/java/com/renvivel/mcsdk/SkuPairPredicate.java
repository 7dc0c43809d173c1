/*
 * Stateless RxJava Predicate that casts each item to android.util.Pair and keeps it when
 * SkuHandler.access$12900 returns true.
 */
package com.renvivel.mcsdk;

import android.util.Pair;

import io.reactivex.functions.Predicate;

final class SkuPairPredicate implements Predicate {
    private static final SkuPairPredicate INSTANCE = new SkuPairPredicate();

    private SkuPairPredicate() {}

    static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object pair) {
        return SkuHandler.access$12900((Pair) pair);
    }
}
