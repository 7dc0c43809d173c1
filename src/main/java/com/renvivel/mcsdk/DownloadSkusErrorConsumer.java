/*
 * Error consumer that forwards each Throwable to SkuHandler.logDownloadSkusError. It keeps no
 * state, so getInstance returns one shared instance.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class DownloadSkusErrorConsumer implements Consumer<Throwable> {
    private static final DownloadSkusErrorConsumer INSTANCE = new DownloadSkusErrorConsumer();

    public static Consumer getInstance() {
        return INSTANCE;
    }

    private DownloadSkusErrorConsumer() {
    }

    @Override
    public void accept(final Throwable t) {
        SkuHandler.logDownloadSkusError(t);
    }
}
