/*
 * A second shared Predicate with the same test as OptionalAvailablePredicate: true only for a
 * Guava Optional that holds a value.
 */
package com.renvivel.mcsdk;

import com.google.common.base.Optional;
import io.reactivex.functions.Predicate;

final class OptionalPresentPredicate2 implements Predicate {
    private static final OptionalPresentPredicate2 INSTANCE = new OptionalPresentPredicate2();

    private OptionalPresentPredicate2() {
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object obj) {
        return ((Optional) obj).isPresent();
    }
}
