/*
 * Gives the same earliest-first ordering, built from a DatabaseHelper, which sorts events migrated
 * from legacy preferences with it.
 */
package com.torletro.uma.countly;

import java.util.Comparator;

/**
 * {@link Comparator} used to compare the {@link Event}s.
 */
class HelperEventComparator implements Comparator<Event> {
    final CountlyDatabase.DatabaseHelper helper;

    HelperEventComparator(final CountlyDatabase.DatabaseHelper helper) {
        this.helper = helper;
    }

    @Override public int compare(final Event a, final Event b) {
        return compareEvents(a, b);
    }

    public int compareEvents(final Event a, final Event b) {
        // Equal timestamps give 0, and Collections.sort is stable, so such events keep parsed
        // order.
        return a.timestamp - b.timestamp;
    }
}
