/*
 * A Runnable that, on each run, hands its stored multi-look download callback to
 * LookHandler.runDownloadLooksCallback; building it does nothing else.
 */
package com.renvivel.mcsdk;

final class DownloadLooksRunnable implements Runnable {
    private final LookHandler.DownloadLooksCallback callback;

    private DownloadLooksRunnable(LookHandler.DownloadLooksCallback callback) {
        this.callback = callback;
    }

    public static Runnable get(LookHandler.DownloadLooksCallback callback) {
        return new DownloadLooksRunnable(callback);
    }

    @Override
    public void run() {
        LookHandler.runDownloadLooksCallback(this.callback);
    }
}
