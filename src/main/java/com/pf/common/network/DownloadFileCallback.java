/*
 * Guava callback that settles a separate result future from the outcome of a file download. On
 * success it sets a ResultState built from the task's source and file, not from the File it
 * receives. On failure it checks the watched future. When that future was cancelled, the error is
 * wrapped in a SkipCallbackException with the original as its cause; otherwise the error is passed
 * on unchanged.
 */
package com.pf.common.network;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.renvivel.mcsdk.internal.SkipCallbackException;

import java.io.File;

class DownloadFileCallback implements FutureCallback<File> {
    final BaseDownloadTask task;
    final SettableFuture<KeyValuePair.FilePair> resultFuture;
    final ListenableFuture<?> future;

    DownloadFileCallback(BaseDownloadTask task, SettableFuture<KeyValuePair.FilePair> resultFuture, ListenableFuture<?> future) {
        this.task = task;
        this.resultFuture = resultFuture;
        this.future = future;
    }

    @Override
    public void onSuccess(File file) {
        notifySuccess(file);
    }

    public void notifySuccess(File file) {
        resultFuture.set(new BaseDownloadTask.ResultState(task.getSource(), task.getFile()));
    }

    @Override
    public void onFailure(Throwable t) {
        if (future.isCancelled()) {
            resultFuture.setException(new SkipCallbackException("Download task had been canceled.", t));
        } else {
            resultFuture.setException(t);
        }
    }
}
