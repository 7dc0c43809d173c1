/*
 * Defers SkuHandler.runDownloadSkuSetsCallback behind a Runnable so the call can be posted to a
 * thread or executor, using the callback captured by create.
 */
package com.renvivel.mcsdk;

final class DownloadSkuSetsCallbackRunner implements Runnable {

    private final SkuHandler.DownloadSkuSetsCallback callback;

    private DownloadSkuSetsCallbackRunner(final SkuHandler.DownloadSkuSetsCallback callback) {
        this.callback = callback;
    }

    public static Runnable create(final SkuHandler.DownloadSkuSetsCallback callback) {
        return new DownloadSkuSetsCallbackRunner(callback);
    }

    @Override
    public void run() {
        SkuHandler.runDownloadSkuSetsCallback(callback);
    }
}
