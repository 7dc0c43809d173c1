/*
 * Success callback for UpdateSingleTask. It logs, calls SkuManager.access$200 with the task's
 * manager and metadata, emits a new SkuResult built from the guid, and completes the Subject.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.pf.common.utility.Log;

final class UpdateSuccessRunnable implements Runnable {
    private final UpdateSingleTask task;
    private final SkuMetadata metadata;
    private final io.reactivex.subjects.Subject subject;

    private UpdateSuccessRunnable(
            UpdateSingleTask task,
            SkuMetadata metadata,
            io.reactivex.subjects.Subject subject) {
        this.task = task;
        this.metadata = metadata;
        this.subject = subject;
    }

    public static Runnable create(
            UpdateSingleTask task,
            SkuMetadata metadata,
            io.reactivex.subjects.Subject subject) {
        return new UpdateSuccessRunnable(task, metadata, subject);
    }

    @Override
    public void run() {
        Log.b("SkuManager", "[createUpdateSingle] update sku success, guid=" + this.metadata.getGuid());

        // The whole sequence is guarded, so a throw from any step ends the Subject with onError
        // instead of escaping to the caller of this callback.
        try {
            SkuManager.access$200(this.task.manager, this.metadata);
            // The result carries only the guid, unlike ProcessSingleTask, which emits a SkuResult
            // prepared when the task was created.
            this.subject.onNext(new SkuResult(this.metadata.getGuid()));
            this.subject.onComplete();
        } catch (Throwable throwable) {
            this.subject.onError(throwable);
        }

    }
}
