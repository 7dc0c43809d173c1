/*
 * Runnable that, when run, passes the batch download callback and the int index fixed at creation
 * to LookHandler.downloadProgressRunnable; it keeps no other state.
 */
package com.renvivel.mcsdk;

final class DownloadProgressRunnable implements Runnable {
    private final LookHandler.DownloadLooksCallback callback;
    private final int index;

    private DownloadProgressRunnable(LookHandler.DownloadLooksCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    public static Runnable create(LookHandler.DownloadLooksCallback callback, int index) {
        return new DownloadProgressRunnable(callback, index);
    }

    @Override
    public void run() {
        LookHandler.downloadProgressRunnable(callback, index);
    }
}
