/*
 * Starts a timer when begin is called and logs the elapsed milliseconds under the given tag when
 * the returned section is closed, which suits a try-with-resources block.
 */
package com.torletro.youcammakeup.perf;

import android.os.SystemClock;

import com.pf.common.utility.Log;

/**
 * Times sections of work and logs each duration when its section is closed.
 */
public final class PerfTracer {

    private PerfTracer() {
    }

    public static TraceSection begin(String tag, String name) {
        return new TraceSection(tag, name);
    }

    public static final class TraceSection implements AutoCloseable {
        private final String tag;
        private final String name;
        /**
         * elapsedRealtime is monotonic, so changes to the wall clock do not skew the duration. The
         * clock starts in begin.
         */
        private final long startTime = SystemClock.elapsedRealtime();

        TraceSection(String tag, String name) {
            this.tag = tag;
            this.name = name;
        }

        @Override
        public void close() {
            // Each close logs the time since begin again, so closing a section twice gives two
            // lines.
            Log.d(tag, "[PerfTracer] " + name + " " + (SystemClock.elapsedRealtime() - startTime) + " ms");
        }
    }
}
