/*
 * Cancelable task that processes one downloaded SKU and reports the outcome through an RxJava
 * Subject. If the task is already canceled when run, it emits CancellationException. Otherwise it
 * removes the SKU from the ready set, processes a SkuDownloadBundle and hands the bundle to
 * SkuManager.unzipAndInsertSku with two callbacks. On success, UnzipFinishRunnable runs
 * successRunnable, an UnzipSuccessRunnable that emits resultHolder and completes. On failure,
 * UnzipFailureConsumer logs and emits the error.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.network.NetworkTaskManager;
import com.pf.common.utility.Log;

import java.util.concurrent.CancellationException;

class ProcessSingleTask extends SkuDownloadTask.CancelableTask {
    final SkuManager manager;
    final io.reactivex.subjects.Subject subject;
    final SkuMetadata metadata;
    final DownloadTaskCancelable sdkRequest;
    final NetworkTaskManager.TaskPriority priority;
    /**
     * Emitted as the single onNext value once the unzip-and-insert succeeds.
     */
    final SkuResult resultHolder;
    final Runnable successRunnable;

    ProcessSingleTask(
            SkuManager manager,
            io.reactivex.subjects.Subject subject,
            SkuMetadata metadata,
            DownloadTaskCancelable sdkRequest,
            NetworkTaskManager.TaskPriority priority,
            SkuResult resultHolder) {
        this.manager = manager;
        this.subject = subject;
        this.metadata = metadata;
        this.sdkRequest = sdkRequest;
        this.priority = priority;
        this.resultHolder = resultHolder;
        // Created after the fields are set so it captures their values.
        this.successRunnable = UnzipSuccessRunnable.create(this, this.metadata, this.subject, this.resultHolder);
    }

    @Override
    public void run() {
        // Cancellation is checked once, before any work. A canceled task emits only the error and
        // touches neither the ready set nor the bundle.
        if (this.isCanceled()) {
            this.subject.onError(new CancellationException());
        } else {
            Log.b("SkuManager", "begin parse sku and insert db, guid=" + this.metadata.getGuid());

            try {
                Log.b("SkuManager", "remove from ready sku, guid=" + this.metadata.getGuid());
                // Done first, so a failure in any later step still leaves the SKU removed from the
                // ready set.
                this.manager.removeFromReadySku(this.metadata, true);
                Log.b("SkuManager", "sku " + this.metadata.getGuid() + " begin parse sku case");
                SkuDownloadHandlers.SkuDownloadBundle bundle =
                        new SkuDownloadHandlers.SkuDownloadBundle(this.metadata);
                // An exception thrown here skips unzipAndInsertSku and goes straight to the catch
                // below.
                bundle.process(true);
                SkuManager.unzipAndInsertSku(
                        this.metadata,
                        this.sdkRequest,
                        bundle,
                        this.priority,
                        UnzipFinishRunnable.create(this, this.metadata, this.subject),
                        UnzipFailureConsumer.create(this.metadata, this.subject));
            } catch (Throwable throwable) {
                // Catching Throwable means a synchronous failure in any step ends the Subject with
                // onError instead of escaping run.
                this.subject.onError(throwable);
            }
        }

    }
}
