/*
 * Progress listener that pushes each value below 1.0 to an RxJava subject, as a DownloadState with
 * the task's source and file. A value of 1.0 or more is not emitted here.
 */
package com.pf.common.network;

final class ProgressEmitter implements ProgressListener {
    final io.reactivex.subjects.Subject<BaseDownloadTask.DownloadState> subject;
    final BaseDownloadTask task;

    ProgressEmitter(io.reactivex.subjects.Subject<BaseDownloadTask.DownloadState> subject, BaseDownloadTask task) {
        this.subject = subject;
        this.task = task;
    }

    @Override
    public void onProgress(double progressValue) {
        if (progressValue < 1.0) {
            subject.onNext(new BaseDownloadTask.DownloadState(task.getSource(), progressValue, task.getFile()));
        }
    }
}
