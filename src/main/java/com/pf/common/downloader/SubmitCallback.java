/*
 * Turns the combined part future into the submitter's result by reading every task's own outcome
 * in list order.
 */
package com.pf.common.downloader;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Uninterruptibles;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Completes the submitter's result once every part has ended: the file when all parts
 * succeeded, otherwise the first part's failure.
 */
final class SubmitCallback implements FutureCallback<List<File>> {

    private final MultiPartTaskManager.PartSubmitter submitter;

    SubmitCallback(MultiPartTaskManager.PartSubmitter submitter) {
        this.submitter = submitter;
    }

    @Override
    public void onSuccess(List<File> files) {
        File file = null;
        for (Task task : submitter.tasks) {
            try {
                // Tasks are read in order, so an earlier task's failure wins and the file kept is
                // the last task's; an empty list sets null.
                file = Uninterruptibles.getUninterruptibly(task);
            } catch (ExecutionException e) {
                submitter.result.setException(e.getCause());
                return;
            } catch (Throwable t) {
                // Anything else, such as a cancellation, is passed on as it is, while an
                // ExecutionException is unwrapped to its cause.
                submitter.result.setException(t);
                return;
            }
        }
        submitter.result.set(file);
    }

    @Override
    public void onFailure(Throwable t) {
        submitter.result.setException(t);
    }
}
