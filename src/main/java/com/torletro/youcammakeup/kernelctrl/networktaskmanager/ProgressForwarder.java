/*
 * Progress listener that forwards each reported progress value, unchanged, to updateProgress on
 * the download handle given at construction.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.pf.common.network.ProgressListener;

class ProgressForwarder implements ProgressListener {
    final /* synthetic */ MakeupDownloader.DownloadMakeupHandle task;

    ProgressForwarder(MakeupDownloader.DownloadMakeupHandle downloadMakeupHandle) {
        this.task = downloadMakeupHandle;
    }

    @Override
    public void onProgress(double progress) {
        this.task.updateProgress(progress);
    }
}
