/*
 * Argument checks that throw on a missing value or return it, plus a helper that turns null into
 * an empty string.
 */
package com.pf.common.check;

/**
 * Null checks that hand the checked value back, so they can be used inline.
 */
public final class StringUtility {

    private StringUtility() {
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
            // String.valueOf makes a null message the text "null". toString runs only when the
            // check fails, so an expensive message costs nothing on success.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /** Same as {@link #checkNotNull(Object)}. */
    public static <T> T requireNonNull(T reference) {
        return checkNotNull(reference);
    }

    /** Same as {@link #checkNotNull(Object, Object)}. */
    public static <T> T requireNonNull(T reference, Object errorMessage) {
        return checkNotNull(reference, errorMessage);
    }

    /**
     * null becomes "", anything else is returned as is.
     */
    public static String normalize(String s) {
        // normalize("") and normalize(null) both return "".
        return s != null ? s : "";
    }

    /** @throws IllegalArgumentException if s is null or empty */
    public static String requireNotEmpty(String s) {
        // Only null and "" fail; " " passes, since whitespace is not trimmed.
        if (s == null || s.isEmpty()) {
            throw new IllegalArgumentException("string is null or empty");
        }
        return s;
    }
}
