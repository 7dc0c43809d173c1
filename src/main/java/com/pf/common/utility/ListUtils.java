/*
 * Builds new lists from existing ones; the inputs are never changed and must not be null.
 */
package com.pf.common.utility;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class ListUtils {

    private ListUtils() {
    }

    /**
     * A new list with the elements of a followed by those of b, duplicates kept.
     */
    public static <T> List<T> concat(List<? extends T> a, List<? extends T> b) {
        // Presized to hold both lists. Example: [1, 2, 2] and [2, 3] give [1, 2, 2, 2, 3].
        final List<T> result = new ArrayList<T>(a.size() + b.size());
        result.addAll(a);
        result.addAll(b);
        return result;
    }

    /**
     * A new list with the elements of a, then those of b that a lacks; each element once, in
     * first-seen order.
     */
    public static <T> List<T> merge(List<? extends T> a, List<? extends T> b) {
        // The LinkedHashSet keeps first-seen order and also drops duplicates within a, so [1, 2,
        // 2] and [2, 3] give [1, 2, 3].
        final LinkedHashSet<T> set = new LinkedHashSet<T>(a);
        set.addAll(b);
        return new ArrayList<T>(set);
    }

    public static List<Integer> toList(int[] values) {
        final List<Integer> result = new ArrayList<Integer>(values.length);
        for (int value : values) {
            result.add(value);
        }
        return result;
    }
}
