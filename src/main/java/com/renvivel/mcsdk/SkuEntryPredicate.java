/*
 * Guava Predicate that tests a Map.Entry by delegating to SkuHandler.access$8500; stateless, so
 * getInstance hands out one shared instance.
 */
package com.renvivel.mcsdk;

import com.google.common.base.Predicate;

import java.util.Map;

final class SkuEntryPredicate implements Predicate {
    private static final SkuEntryPredicate INSTANCE = new SkuEntryPredicate();

    private SkuEntryPredicate() {}

    static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean apply(Object entry) {
        return SkuHandler.access$8500((Map.Entry) entry);
    }
}
