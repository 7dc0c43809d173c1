/*
 * Success callback for ProcessSingleTask's unzip-and-insert step. It logs the guid, then runs the
 * task's successRunnable, which calls into the manager and emits the result. Any Throwable from
 * that run goes to the Subject as onError instead of propagating to whoever invoked this callback.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.pf.common.utility.Log;

final class UnzipFinishRunnable implements Runnable {
    private final ProcessSingleTask task;
    private final SkuMetadata metadata;
    private final io.reactivex.subjects.Subject subject;

    private UnzipFinishRunnable(
            ProcessSingleTask task,
            SkuMetadata metadata,
            io.reactivex.subjects.Subject subject) {
        this.task = task;
        this.metadata = metadata;
        this.subject = subject;
    }

    public static Runnable create(
            ProcessSingleTask task,
            SkuMetadata metadata,
            io.reactivex.subjects.Subject subject) {
        return new UnzipFinishRunnable(task, metadata, subject);
    }

    @Override
    public void run() {
        Log.b("SkuManager",
                "[createProcessSingle] unzip and insert sku success, guid=" + this.metadata.getGuid());

        try {
            // Read from the task at run time, which relies on the task constructor having already
            // built successRunnable.
            this.task.successRunnable.run();
        } catch (Throwable throwable) {
            this.subject.onError(throwable);
        }

    }
}
