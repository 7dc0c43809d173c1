package com.pf.common.network;

import com.pf.common.downloader.MultiPartTaskManager;

public interface DownloadListener {
    /**
     * Shared default used by both builders when no listener is set.
     */
    DownloadListener EMPTY = new NoOpDownloadListener();

    /**
     * Called once the task's download manager has been set up.
     */
    void onInit();

    /**
     * Receives the download report, also when the download failed with a report.
     *
     * @param result
     */
    void onResult(MultiPartTaskManager.DownloadResult result);

    /**
     * Called when a download fails, after onResult if the failure carried a report.
     */
    void onError(Throwable t);

    /**
     * Called last, once the task is no longer used.
     */
    void onRelease();

    /**
     * Called after the download result has been delivered.
     */
    void onFinish();

    void onStart();

    /**
     * Called when the download was aborted by pausing or by being done.
     */
    void onAbort();
}
