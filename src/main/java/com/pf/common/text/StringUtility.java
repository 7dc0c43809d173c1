package com.pf.common.text;

/**
 * String helpers for keys and names.
 */
public final class StringUtility {

    private StringUtility() {
    }

    /**
     * null becomes "", anything else is returned as is.
     */
    public static String normalize(String s) {
        return s != null ? s : "";
    }

    /** @throws IllegalArgumentException if s is null or empty */
    public static String requireNotEmpty(String s) {
        if (s == null || s.isEmpty()) {
            throw new IllegalArgumentException("string is null or empty");
        }
        return s;
    }
}
