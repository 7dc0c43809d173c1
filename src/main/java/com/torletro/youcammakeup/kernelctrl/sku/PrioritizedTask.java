/*
 * Orders tasks by priority first and, among equal priorities, by creation time, so a sorted
 * collection or priority queue of these tasks yields the preferred priority first and ties
 * first-in-first-out.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.pf.common.network.NetworkTaskManager;

public class PrioritizedTask implements Comparable {
    private final NetworkTaskManager.TaskPriority priority;
    /**
     * System.nanoTime at construction; it serves only as a tiebreaker between equal priorities, so
     * the task created earlier compares as smaller.
     */
    private final long timestamp;

    @Override
    public int compareTo(Object o) {
        return compareWith((PrioritizedTask) o);
    }

    public PrioritizedTask(NetworkTaskManager.TaskPriority priority) {
        this.priority = priority;
        this.timestamp = System.nanoTime();
    }

    /**
     * Reversing the operands flips enum order: if this holds the later-declared constant,
     * o.priority.compareTo(this.priority) is negative and this sorts first.
     */
    public int compareWith(PrioritizedTask o) {
        if (this.priority != o.priority) {
            // higher priorities sort first; equal priorities keep creation order
            return o.priority.compareTo(this.priority);
        } else {
            if (this.timestamp == o.timestamp) {
                return 0;
            } else {
                // Comparing instead of subtracting keeps the sign right even when the difference
                // of two longs would not fit in an int; tasks created in the same nanoTime tick
                // compare equal.
                return this.timestamp > o.timestamp ? 1 : -1;
            }
        }
    }
}
