/*
 * Failure callback for UpdateSingleTask's unzip-and-insert step. It logs the Throwable with the
 * SKU guid under the update tag, then terminates the task's Subject with the same error.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.pf.common.utility.Log;

final class UpdateFailureConsumer implements io.reactivex.functions.Consumer {
    private final SkuMetadata metadata;
    private final io.reactivex.subjects.Subject subject;

    private UpdateFailureConsumer(SkuMetadata metadata, io.reactivex.subjects.Subject subject) {
        this.metadata = metadata;
        this.subject = subject;
    }

    public static io.reactivex.functions.Consumer create(SkuMetadata metadata, io.reactivex.subjects.Subject subject) {
        return new UpdateFailureConsumer(metadata, subject);
    }

    @Override
    public void accept(Object obj) {
        // Logged before onError, so the guid is recorded even if a subscriber handling onError
        // throws.
        Log.d("SkuManager", "[createUpdateSingle] update sku failed, guid=" + this.metadata.getGuid(), (Throwable) obj);
        this.subject.onError((Throwable) obj);
    }
}
