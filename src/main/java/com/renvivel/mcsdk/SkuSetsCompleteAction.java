/*
 * RxJava Action that, when run, hands a DownloadSkuSetsCallback and two maps to
 * SkuHandler.access$16000.
 */
package com.renvivel.mcsdk;

import java.util.Map;

final class SkuSetsCompleteAction implements io.reactivex.functions.Action {
    private final SkuHandler.DownloadSkuSetsCallback callback;
    /**
     * skuSetMap and resultMap are stored by reference, so run() sees every entry added to them
     * before it is invoked.
     */
    private final Map skuSetMap;
    private final Map resultMap;

    private SkuSetsCompleteAction(SkuHandler.DownloadSkuSetsCallback callback, Map skuSetMap, Map resultMap) {
        this.callback = callback;
        this.skuSetMap = skuSetMap;
        this.resultMap = resultMap;
    }

    public static io.reactivex.functions.Action create(SkuHandler.DownloadSkuSetsCallback callback, Map skuSetMap, Map resultMap) {
        return new SkuSetsCompleteAction(callback, skuSetMap, resultMap);
    }

    @Override
    public void run() {
        // Arguments are passed in the order callback, skuSetMap, resultMap, the same order
        // create() takes.
        SkuHandler.access$16000(callback, skuSetMap, resultMap);
    }
}
