/*
 * Last step of ProcessSingleTask. It calls SkuManager.access$200 with the task's manager and the
 * SKU metadata, logs, then emits the prepared resultHolder once and completes the Subject.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.pf.common.utility.Log;

final class UnzipSuccessRunnable implements Runnable {
    private final ProcessSingleTask task;
    private final SkuMetadata metadata;
    private final io.reactivex.subjects.Subject subject;
    private final SkuResult resultHolder;

    private UnzipSuccessRunnable(
            ProcessSingleTask task,
            SkuMetadata metadata,
            io.reactivex.subjects.Subject subject,
            SkuResult resultHolder) {
        this.task = task;
        this.metadata = metadata;
        this.subject = subject;
        this.resultHolder = resultHolder;
    }

    public static Runnable create(
            ProcessSingleTask task,
            SkuMetadata metadata,
            io.reactivex.subjects.Subject subject,
            SkuResult resultHolder) {
        return new UnzipSuccessRunnable(task, metadata, subject, resultHolder);
    }

    @Override
    public void run() {
        // Runs before onNext, so subscribers see the result only after this manager call has
        // returned. If it throws, nothing is emitted and UnzipFinishRunnable turns the exception
        // into onError.
        SkuManager.access$200(this.task.manager, this.metadata);
        Log.b("SkuManager", "load sku success " + this.metadata.getGuid());
        this.subject.onNext(this.resultHolder);
        // Completing right after the single onNext gives subscribers exactly one value followed by
        // the end of the stream.
        this.subject.onComplete();
    }
}
