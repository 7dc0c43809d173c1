/*
 * Captures a callback and one ProgressPair so that ApplyEffectUtility.notifyDownloadResult can be
 * run later as a Runnable. It runs on whichever thread executes it and always uses exactly that
 * pair.
 */
package com.renvivel.mcsdk;

import com.pf.common.network.KeyValuePair;

final class DownloadResultRunnable implements Runnable {
    private final MakeupCam.DownloadAndApplyCallback callback;
    private final KeyValuePair.ProgressPair result;

    private DownloadResultRunnable(MakeupCam.DownloadAndApplyCallback callback, KeyValuePair.ProgressPair result) {
        this.callback = callback;
        this.result = result;
    }

    public static Runnable create(MakeupCam.DownloadAndApplyCallback callback, KeyValuePair.ProgressPair result) {
        return new DownloadResultRunnable(callback, result);
    }


    @Override
    public void run() {
        ApplyEffectUtility.notifyDownloadResult(callback, result);
    }

}
