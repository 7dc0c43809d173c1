package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.pf.common.utility.Log;

/**
 * Logs the end of downloadSkuByProtocolMethod. The metadata is held only for the guid in the log
 * line.
 */
final class ProtocolEndAction implements io.reactivex.b.a_2 {
    private final SkuMetadata metadata;

    private ProtocolEndAction(SkuMetadata metadata) {
        this.metadata = metadata;
    }

    public static io.reactivex.b.a_2 create(SkuMetadata metadata) {
        return new ProtocolEndAction(metadata);

    }

    @Override
    public void a() {
        Log.i(SkuCacheStrategyHelper.TAG, "[downloadSkuByProtocolMethod] end id=" + metadata.getGuid());
    }
}
