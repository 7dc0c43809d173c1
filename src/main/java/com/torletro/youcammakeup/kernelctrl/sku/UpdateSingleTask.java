/*
 * Cancelable task that redoes one SKU and reports through an RxJava Subject. If it is already
 * canceled when run, it emits CancellationException. Otherwise it removes the SKU from the ready
 * set, deletes its look through ApplyEffectUtility and processes a new SkuDownloadBundle. It then
 * passes the bundle to SkuManager.unzipAndInsertSku, with UpdateSuccessRunnable and
 * UpdateFailureConsumer as the outcome callbacks.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.renvivel.mcsdk.ApplyEffectUtility;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.network.NetworkTaskManager;

import java.util.concurrent.CancellationException;

class UpdateSingleTask extends SkuDownloadTask.CancelableTask {
    final SkuManager manager;
    final io.reactivex.subjects.Subject subject;
    final SkuMetadata metadata;
    final DownloadTaskCancelable sdkRequest;
    final NetworkTaskManager.TaskPriority priority;

    UpdateSingleTask(SkuManager manager,
            io.reactivex.subjects.Subject subject,
            SkuMetadata metadata,
            DownloadTaskCancelable sdkRequest,
            NetworkTaskManager.TaskPriority priority) {
        this.manager = manager;
        this.subject = subject;
        this.metadata = metadata;
        this.sdkRequest = sdkRequest;
        this.priority = priority;
    }

    @Override
    public void run() {
        // Cancellation is checked once, before anything is removed or deleted.
        if (this.isCanceled()) {
            this.subject.onError(new CancellationException());
        } else {
            try {
                this.manager.removeFromReadySku(this.metadata, true);
                // Runs after the ready-set removal and before the bundle is processed. If a later
                // step throws, the look stays deleted and the catch only reports the error.
                ApplyEffectUtility.deleteLook(this.metadata.getGuid());
                SkuDownloadHandlers.SkuDownloadBundle bundle =
                        new SkuDownloadHandlers.SkuDownloadBundle(this.metadata);
                bundle.process(true);
                SkuManager.unzipAndInsertSku(this.metadata,
                        this.sdkRequest,
                        bundle,
                        this.priority,
                        UpdateSuccessRunnable.create(this, this.metadata, this.subject),
                        UpdateFailureConsumer.create(this.metadata, this.subject));
            } catch (Throwable throwable) {
                // Catching Throwable means a synchronous failure ends the Subject with onError
                // instead of escaping run.
                this.subject.onError(throwable);
            }
        }

    }
}
