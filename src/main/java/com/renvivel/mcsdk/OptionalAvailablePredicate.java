/*
 * A shared, stateless Predicate that passes a Guava Optional only when it holds a value, so a
 * later get() on the same item will not throw.
 */
package com.renvivel.mcsdk;

import com.google.common.base.Optional;
import io.reactivex.functions.Predicate;

final class OptionalAvailablePredicate implements Predicate {
    private static final OptionalAvailablePredicate INSTANCE = new OptionalAvailablePredicate();

    private OptionalAvailablePredicate() {
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object obj) {
        return ((Optional) obj).isPresent();
    }
}
