/*
 * BiConsumer that passes a Map and each SkuSetResponse.SkuSetInfo to SkuHandler.putSkuSetInfo. It
 * matches the collector argument of RxJava's collect, so the infos can be gathered into one map.
 * It is stateless, so one instance is shared.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse;

import java.util.Map;

import io.reactivex.functions.BiConsumer;

final class NetworkTaskResultBiConsumer
        implements BiConsumer<Map, SkuSetResponse.SkuSetInfo> {

    private static final NetworkTaskResultBiConsumer INSTANCE = new NetworkTaskResultBiConsumer();

    public static BiConsumer getInstance() {
        return INSTANCE;
    }

    private NetworkTaskResultBiConsumer() {
    }

    @Override
    public void accept(final Map map,
                       final SkuSetResponse.SkuSetInfo info) {
        SkuHandler.putSkuSetInfo(map, info);
    }
}
