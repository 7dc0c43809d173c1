/*
 * A Guava Predicate, shared as one instance, that tests strings with SkuManager.isNonEmpty.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.google.common.base.Predicate;

final class NonEmptyStringPredicate implements Predicate {
    private static final NonEmptyStringPredicate INSTANCE = new NonEmptyStringPredicate();

    private NonEmptyStringPredicate() {

    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    /**
     * Any element that is not a String fails the cast with ClassCastException instead of testing
     * false.
     */
    @Override
    public boolean apply(Object o) {
        return SkuManager.isNonEmpty((String) o);
    }
}
