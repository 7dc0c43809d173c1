/*
 * Logs the end of downloadSkuByDefaultMethod for one SKU's GUID. SkuCacheStrategyHelper attaches
 * it with doFinally, so it runs after success, error or disposal of that download.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.pf.common.utility.Log;

final class DownloadSkuEndAction implements io.reactivex.functions.Action {
    private final SkuMetadata metadata;

    private DownloadSkuEndAction(SkuMetadata metadata) {
        this.metadata = metadata;
    }

    public static io.reactivex.functions.Action create(SkuMetadata metadata) {
        return new DownloadSkuEndAction(metadata);
    }

    @Override
    public void run() {
        Log.i(SkuCacheStrategyHelper.TAG, "[downloadSkuByDefaultMethod] end id=" + metadata.getGuid());
    }
}
