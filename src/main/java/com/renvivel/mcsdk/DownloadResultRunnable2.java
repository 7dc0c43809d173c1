/*
 * Freezes one ProgressPair with its download callback so the pair can be delivered later by
 * running this Runnable, which calls LookHandler.downloadRunnable2 with both values.
 */
package com.renvivel.mcsdk;

import com.pf.common.network.KeyValuePair.ProgressPair;

final class DownloadResultRunnable2 implements Runnable {
    private final LookHandler.DownloadCallback callback;
    private final ProgressPair result;

    private DownloadResultRunnable2(LookHandler.DownloadCallback callback, ProgressPair result) {
        this.callback = callback;
        this.result = result;
    }

    public static Runnable create(LookHandler.DownloadCallback callback, ProgressPair result) {
        return new DownloadResultRunnable2(callback, result);
    }

    /**
     * Each run repeats the call with the same pair.
     */
    @Override
    public void run() {
        LookHandler.downloadRunnable2(callback, result);
    }
}
