package com.pf.common.checks;

/**
 * Argument checks that hand the checked value back.
 */
public final class Checks {

    private Checks() {
    }

    /** @throws NullPointerException if reference is null */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** @throws NullPointerException with errorMessage if reference is null */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /** Same as {@link #checkNotNull(Object)}. */
    public static <T> T notNull(T reference) {
        return checkNotNull(reference);
    }
}
