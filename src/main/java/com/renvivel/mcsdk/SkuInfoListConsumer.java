/*
 * Success consumer for a lookup of SKU info by GUIDs: each emitted list of SkuInfo is handed,
 * together with the stored callback, to SkuHandler.notifySkuInfos.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;
import java.util.List;

final class SkuInfoListConsumer implements Consumer<List<SkuInfo>> {
    private final SkuHandler.GetSkuInfosWithGUIDsCallback callback;

    private SkuInfoListConsumer(SkuHandler.GetSkuInfosWithGUIDsCallback getSkuInfosWithGUIDsCallback) {
        this.callback = getSkuInfosWithGUIDsCallback;
    }

    /**
     * Each call wraps the given callback in a new consumer, which keeps that callback for its
     * whole lifetime.
     */
    public static Consumer<List<SkuInfo>> create(SkuHandler.GetSkuInfosWithGUIDsCallback getSkuInfosWithGUIDsCallback) {
        return new SkuInfoListConsumer(getSkuInfosWithGUIDsCallback);
    }

    @Override
    public void accept(List<SkuInfo> list) {
        SkuHandler.notifySkuInfos(this.callback, list);
    }
}
