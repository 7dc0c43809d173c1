/*
 * Supplies DownloadListener objects for look download analytics. NO_OP ignores every callback. The
 * listener from create records a nanoTime start in onInit, marks aborts, and sends START_DOWNLOAD
 * in onRelease and COMPLETE_DOWNLOAD in onFinish, both with the elapsed time and only after onInit
 * has run. It sends FAIL_DOWNLOAD in onError unless an abort came first.
 */
package com.torletro.youcammakeup.kernelctrl.networkmanager.tracker;

import com.torletro.youcammakeup.clflurry.MCSDKDownloadLookEvent;
import com.pf.common.downloader.MultiPartTaskManager;
import com.pf.common.network.DownloadListener;

import java.util.concurrent.TimeUnit;

public final class DownloadEventTracker {

    /**
     * Holds no state, so one shared instance serves every download that needs no tracking.
     */
    public static final DownloadListener NO_OP = new NoOpDownloadListener();

    /**
     * startTime is forwarded to every event unchanged; the reported duration comes from nanoTime
     * readings inside the listener, not from this value.
     */
    public static DownloadListener create(MCSDKDownloadLookEvent.Source source, String lookId, long startTime) {
        return new DownloadEventListener(lookId, startTime, source);
    }

    /**
     * Every callback is empty, which lets DownloadEventListener override only the callbacks that
     * it reports on.
     */
    private static class NoOpDownloadListener implements DownloadListener {
        @Override
        public void onInit() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onResult(MultiPartTaskManager.DownloadResult downloadResult) {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onAbort() {
        }

        @Override
        public void onError(Throwable error) {
        }

        @Override
        public void onRelease() {
        }
    }

    private static class DownloadEventListener extends NoOpDownloadListener {
        private final String lookId;
        private final long startTime;
        private final MCSDKDownloadLookEvent.Source source;
        /**
         * Volatile so that an abort flagged on one thread is seen by callbacks that run on
         * another.
         */
        private volatile boolean aborted;
        /**
         * Zero means onInit has not run yet; the release and finish callbacks test for it.
         */
        private long startNanos;

        private DownloadEventListener(String lookId, long startTime, MCSDKDownloadLookEvent.Source source) {
            this.lookId = lookId;
            this.startTime = startTime;
            this.source = source;
        }

        @Override
        public void onInit() {
            // nanoTime is monotonic, so the measured duration does not shift when the wall clock
            // changes.
            startNanos = System.nanoTime();
        }

        @Override
        public void onRelease() {
            // Without an onInit reading no duration can be computed, so no event is sent.
            if (startNanos == 0L) {
                return;
            }
            // The duration is the time between onInit and this call; for example readings of
            // 1,000,000,000 ns and 1,250,000,000 ns give downloadTime 250 ms.
            new MCSDKDownloadLookEvent.Builder(MCSDKDownloadLookEvent.Status.START_DOWNLOAD, source)
                .startTime(startTime)
                .lookId(lookId)
                .downloadTime(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos))
                .aborted(aborted)
                .send();
        }

        @Override
        public void onFinish() {
            if (startNanos == 0L) {
                return;
            }
            // Same measurement as in onRelease, sent with the completion status and the current
            // abort flag.
            new MCSDKDownloadLookEvent.Builder(MCSDKDownloadLookEvent.Status.COMPLETE_DOWNLOAD, source)
                .startTime(startTime)
                .lookId(lookId)
                .downloadTime(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos))
                .aborted(aborted)
                .send();
        }

        @Override
        public void onAbort() {
            // Only records the abort; the reporting callbacks read this flag later.
            aborted = true;
        }

        @Override
        public void onError(Throwable error) {
            // Aborted downloads are not reported as failures.
            if (aborted) {
                return;
            }
            // This event has no downloadTime and does not require onInit to have run.
            new MCSDKDownloadLookEvent.Builder(MCSDKDownloadLookEvent.Status.FAIL_DOWNLOAD, source)
                .startTime(startTime)
                .lookId(lookId)
                .aborted(aborted)
                .send();
        }

        @Override
        public void onStart() {
        }
    }

}
