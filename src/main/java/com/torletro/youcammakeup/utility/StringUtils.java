/*
 * Null-handling helpers: nullToEmpty and emptyIfNull turn a null string or list into an empty one,
 * emptyToNull does the reverse for strings, and normalize also trims.
 */
package com.torletro.youcammakeup.utility;

import java.util.Collections;
import java.util.List;

public final class StringUtils {

    private StringUtils() {
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static <T> List<T> nullToEmpty(List<T> list) {
        // Collections.emptyList is immutable, so a caller that passed null must not add to the
        // result.
        return list == null ? Collections.<T>emptyList() : list;
    }

    public static <T> List<T> emptyIfNull(List<T> list) {
        return nullToEmpty(list);
    }

    public static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    /**
     * Null becomes the empty string; surrounding white space is dropped.
     */
    public static String normalize(String s) {
        return s == null ? "" : s.trim();
    }
}
