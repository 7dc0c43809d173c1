/*
 * Predicate that passes a Guava Optional only when isPresent returns true, so a filter using it
 * drops absent values. The class is stateless and shared.
 */
package com.renvivel.mcsdk;

import com.google.common.base.Optional;

import io.reactivex.functions.Predicate;

final class OptionalPresentPredicate implements Predicate<Optional> {
    private static final OptionalPresentPredicate INSTANCE = new OptionalPresentPredicate();

    public static Predicate getInstance() {
        return INSTANCE;
    }

    private OptionalPresentPredicate() {
    }

    @Override
    public boolean test(final Optional optional) {
        return optional.isPresent();
    }
}
