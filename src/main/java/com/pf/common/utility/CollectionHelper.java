/*
 * Answers size, emptiness and membership questions and substitutes empty collections for null, so
 * callers need no null checks.
 */
package com.pf.common.utility;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Null-safe collection checks: null counts as empty.
 */
public final class CollectionHelper {

    private CollectionHelper() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static <T> boolean isEmpty(T[] array) {
        // Only null or zero length counts as empty; an array holding nulls is not empty.
        return array == null || array.length == 0;
    }

    public static boolean isNullOrEmpty(Collection<?> c) {
        return isEmpty(c);
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    /**
     * False for a null collection.
     */
    public static boolean contains(Collection<?> c, Object o) {
        return c != null && c.contains(o);
    }

    public static <T> List<T> nullToEmpty(List<T> list) {
        // The empty replacement is immutable, so callers must not add to it; a non-null argument
        // is returned itself, not copied.
        return list == null ? Collections.<T>emptyList() : list;
    }

    public static <T> Set<T> nullToEmpty(Set<T> set) {
        return set == null ? Collections.<T>emptySet() : set;
    }

    public static <T> Collection<T> nullToEmpty(Collection<T> c) {
        // A null general collection becomes an empty list.
        return c == null ? Collections.<T>emptyList() : c;
    }
}
