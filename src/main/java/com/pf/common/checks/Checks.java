/*
 * Argument checks that return the value they checked so a call can sit inside an assignment or
 * argument list, all delegating to StringUtility.
 */
package com.pf.common.checks;

import com.pf.common.check.StringUtility;

/**
 * Argument checks that hand the checked value back.
 */
public final class Checks {

    private Checks() {
    }

    /** @throws NullPointerException if reference is null */
    public static <T> T checkNotNull(T reference) {
        return StringUtility.checkNotNull(reference);
    }

    /** @throws NullPointerException with errorMessage if reference is null */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        return StringUtility.checkNotNull(reference, errorMessage);
    }

    /** Same as {@link #checkNotNull(Object)}. */
    public static <T> T notNull(T reference) {
        // Only an alias; it throws exactly as checkNotNull(Object) does.
        return checkNotNull(reference);
    }
}
