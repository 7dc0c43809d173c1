/*
 * Packs a DownloadSkuSetsCallback and a SKU list into a plain Runnable, so that the call to
 * SkuHandler.access$16300 can be handed off and run later.
 */
package com.renvivel.mcsdk;

import java.util.List;

final class DownloadSkuSetsRunnable implements Runnable {
    private final SkuHandler.DownloadSkuSetsCallback callback;
    private final List skuList;

    private DownloadSkuSetsRunnable(SkuHandler.DownloadSkuSetsCallback callback, List skuList) {
        this.callback = callback;
        this.skuList = skuList;
    }

    public static Runnable create(SkuHandler.DownloadSkuSetsCallback callback, List skuList) {
        return new DownloadSkuSetsRunnable(callback, skuList);
    }

    @Override
    public void run() {
        // run() returns void, so any value the helper returns is dropped.
        SkuHandler.access$16300(callback, skuList);
    }
}
