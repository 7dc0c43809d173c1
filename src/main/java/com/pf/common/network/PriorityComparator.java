/*
 * Orders runnables by their NetworkTask start time in nanoseconds, earliest first. Every compared
 * runnable must be a NetworkTask, or the cast throws ClassCastException.
 */
package com.pf.common.network;

import java.util.Comparator;

class PriorityComparator implements Comparator<Runnable> {
    final PriorityTaskQueue owner;

    PriorityComparator(PriorityTaskQueue owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Runnable r1, Runnable r2) {
        return compareByPriority(r1, r2);
    }

    public int compareByPriority(Runnable r1, Runnable r2) {
        final int priorityCompare = com.google.common.primitives.Longs.compare(((NetworkTask) r1).getStartNanos(),
                ((NetworkTask) r2).getStartNanos());

        return priorityCompare;
    }
}
