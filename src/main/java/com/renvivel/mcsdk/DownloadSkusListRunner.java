/*
 * Packages a callback and a SKU list into a Runnable so that SkuHandler.notifyDownloadSkusList can
 * be invoked later, for example on another thread.
 */
package com.renvivel.mcsdk;

import java.util.List;

final class DownloadSkusListRunner implements Runnable {

    private final SkuHandler.DownloadSkusCallback callback;
    /**
     * Held by reference, so changes made to the list between create and run are seen by the
     * notification.
     */
    private final List skus;

    private DownloadSkusListRunner(final SkuHandler.DownloadSkusCallback callback,
                                   final List skus) {
        this.callback = callback;
        this.skus = skus;
    }

    public static Runnable create(final SkuHandler.DownloadSkusCallback callback,
                                  final List skus) {
        return new DownloadSkusListRunner(callback, skus);
    }

    @Override
    public void run() {
        SkuHandler.notifyDownloadSkusList(callback, skus);
    }
}
