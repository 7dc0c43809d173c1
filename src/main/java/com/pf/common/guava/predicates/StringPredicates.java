/*
 * Offers a shared, stateless Guava predicate that accepts only non-null, non-empty strings.
 */
package com.pf.common.guava.predicates;

import com.google.common.base.Predicate;

public final class StringPredicates {

    private static final Predicate<String> NON_EMPTY = new Predicate<String>() {
        @Override
        public boolean apply(String input) {
            // Whitespace counts as content, so " " passes.
            return input != null && !input.isEmpty();
        }
    };

    private StringPredicates() {
    }

    /**
     * True for a string that is neither null nor "".
     */
    public static Predicate<String> nonEmpty() {
        return NON_EMPTY;
    }
}
