/*
 * Wraps SkuHandler.runDownloadSkusCallback in a Runnable so the call can be handed to a thread or
 * executor and run later with the callback captured by create.
 */
package com.renvivel.mcsdk;

final class DownloadSkusCallbackRunner implements Runnable {

    private final SkuHandler.DownloadSkusCallback callback;

    private DownloadSkusCallbackRunner(final SkuHandler.DownloadSkusCallback callback) {
        this.callback = callback;
    }

    public static Runnable create(final SkuHandler.DownloadSkusCallback callback) {
        return new DownloadSkusCallbackRunner(callback);
    }

    @Override
    public void run() {
        SkuHandler.runDownloadSkusCallback(callback);
    }
}
