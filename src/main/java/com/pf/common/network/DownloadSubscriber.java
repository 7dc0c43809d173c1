/*
 * Bridges a Guava file future into an RxJava subject of download states. A success emits one final
 * state with progress 1.0 and the task's source and file, then completes the subject. A failure
 * ends the subject with an error, wrapped in a SkipCallbackException when the watched future was
 * cancelled. ProgressEmitter forwards only values below 1.0, so on a subject fed by both, the 1.0
 * state comes from this class.
 */
package com.pf.common.network;

import com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.mcsdk.internal.SkipCallbackException;
import com.pf.common.guava.AbstractFutureCallback;

import java.io.File;

final class DownloadSubscriber extends AbstractFutureCallback<File> {
    final io.reactivex.subjects.Subject<BaseDownloadTask.DownloadState> subject;
    final BaseDownloadTask task;
    final ListenableFuture<?> future;

    DownloadSubscriber(io.reactivex.subjects.Subject<BaseDownloadTask.DownloadState> subject, BaseDownloadTask task, ListenableFuture<?> future) {
        super();
        this.subject = subject;
        this.task = task;
        this.future = future;
    }

    @Override
    public void onSuccess(File file) {
        notifyComplete(file);
    }

    public void notifyComplete(File file) {
        subject.onNext(new BaseDownloadTask.DownloadState(task.getSource(), 1.0, task.getFile()));
        subject.onComplete();
    }


    @Override
    public void onError(Throwable e) {
        if (future.isCancelled()) {
            subject.onError(new SkipCallbackException("Download task had been canceled.", e));
        } else {
            subject.onError(e);
        }
    }
}
