/*
 * Accumulating timer for a named piece of work: start opens a Segment, and closing it, typically
 * through try-with-resources, adds its elapsed nanoseconds and one count to the timer's shared
 * counters and logs the figures.
 */
package com.pf.common.debug;

import android.os.SystemClock;

import com.pf.common.utility.Log;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Sums the time spent in the segments of one named step. When enabled, each closed segment logs
 * its own time, the running total and the count; when disabled, segments do nothing.
 */
public final class DebugTimer {

    private final boolean enabled;
    private final String name;
    /**
     * The counters are atomic so that segments closed on several threads add up without a lock.
     */
    private final AtomicLong totalNanos = new AtomicLong();
    private final AtomicLong count = new AtomicLong();

    private DebugTimer(boolean enabled, String name) {
        this.enabled = enabled;
        this.name = name;
    }

    public static DebugTimer create(boolean enabled, String name) {
        return new DebugTimer(enabled, name);
    }

    public Segment start() {
        return new Segment(this);
    }

    /**
     * One timed stretch, from start() to close().
     */
    public static final class Segment implements AutoCloseable {
        private final DebugTimer timer;
        private final long startNanos;

        Segment(DebugTimer timer) {
            this.timer = timer;
            // A disabled timer skips the clock read; close returns early, so the 0 is never used.
            this.startNanos = timer.enabled ? SystemClock.elapsedRealtimeNanos() : 0L;
        }

        @Override
        public void close() {
            if (!timer.enabled) {
                return;
            }
            final long elapsed = SystemClock.elapsedRealtimeNanos() - startNanos;
            final long total = timer.totalNanos.addAndGet(elapsed);
            final long n = timer.count.incrementAndGet();
            // Integer division truncates to whole milliseconds, so 2,500,000 ns logs as 2 ms.
            Log.d("DebugTimer", timer.name + ": " + elapsed / 1000000L + " ms, total=" + total / 1000000L + " ms, count=" + n);
        }
    }
}
