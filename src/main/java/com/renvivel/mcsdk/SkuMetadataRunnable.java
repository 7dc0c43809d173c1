/*
 * Runnable that, when run, passes a SkuDownloadBundle and a SkuMetadata captured at creation to
 * ContentPreloader.notifySkuStatusChange, so the call can be posted to another thread or executor.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.kernelctrl.sku.SkuDownloadBundle;

/*package*/ final class SkuMetadataRunnable implements Runnable {

    /**
     * Fixed before the runnable is posted, so the values seen when it runs are the references
     * given to create.
     */
    private final SkuDownloadBundle listener;
    private final SkuMetadata metadata;

    private SkuMetadataRunnable(SkuDownloadBundle listener, SkuMetadata metadata) {
        this.listener = listener;
        this.metadata = metadata;
    }

    public static Runnable create(final SkuDownloadBundle bundle, final SkuMetadata skuMetadata) {
        return new SkuMetadataRunnable(bundle, skuMetadata);
    }

    @Override
    public void run() {
        // Neither field is checked for null before this static call.
        ContentPreloader.notifySkuStatusChange(listener, metadata);
    }
}
