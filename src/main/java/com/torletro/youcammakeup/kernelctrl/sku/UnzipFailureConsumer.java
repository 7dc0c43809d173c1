/*
 * Failure callback for ProcessSingleTask's unzip-and-insert step. It logs the Throwable with the
 * SKU guid, then terminates the task's Subject with that same error.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.pf.common.utility.Log;

final class UnzipFailureConsumer implements io.reactivex.functions.Consumer {
    private final SkuMetadata metadata;
    private final io.reactivex.subjects.Subject subject;

    private UnzipFailureConsumer(SkuMetadata metadata, io.reactivex.subjects.Subject subject) {
        this.metadata = metadata;
        this.subject = subject;
    }

    public static io.reactivex.functions.Consumer create(SkuMetadata metadata, io.reactivex.subjects.Subject subject) {
        return new UnzipFailureConsumer(metadata, subject);
    }

    @Override
    public void accept(Object obj) {
        // Logging comes first, so the failure is recorded even if a subscriber reacting to onError
        // throws.
        Log.d("SkuManager", "[createProcessSingle] unzip and insert sku failed, guid=" + this.metadata.getGuid(), (Throwable) obj);
        // After this the Subject is terminated, so any later onNext or onComplete calls on it have
        // no effect.
        this.subject.onError((Throwable) obj);
    }
}
