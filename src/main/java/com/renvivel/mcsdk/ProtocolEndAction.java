/*
 * Logs the end of downloadSkuByProtocolMethod for one SKU's GUID. It is attached with doFinally,
 * so the line is written after success, error or disposal alike.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.pf.common.utility.Log;

final class ProtocolEndAction implements io.reactivex.functions.Action {
    private final SkuMetadata metadata;

    private ProtocolEndAction(SkuMetadata metadata) {
        this.metadata = metadata;
    }

    public static io.reactivex.functions.Action create(SkuMetadata metadata) {
        return new ProtocolEndAction(metadata);

    }

    @Override
    public void run() {
        Log.i(SkuCacheStrategyHelper.TAG, "[downloadSkuByProtocolMethod] end id=" + metadata.getGuid());
    }
}
