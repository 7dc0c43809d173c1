/*
 * Orders events from earliest to latest by subtracting their integer timestamps.
 */
package com.torletro.uma.countly;

import java.util.Comparator;

/**
 * {@link Comparator} for ordering {@link Event}s from earliest to latest.
 */
class EventTimeComparator implements Comparator<Event> {
    final CountlyDatabase database;

    EventTimeComparator(final CountlyDatabase database) {
        this.database = database;
    }

    @Override public int compare(final Event a, final Event b) {
        return compareEvents(a, b);
    }

    public int compareEvents(final Event a, final Event b) {
        // Negative when a is earlier: timestamps 100 and 160 give -60, so a sorts first.
        return a.timestamp - b.timestamp;
    }
}
