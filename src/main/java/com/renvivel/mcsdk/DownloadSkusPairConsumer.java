/*
 * Consumes each android.util.Pair emitted by a download stream and forwards it, with the captured
 * callback, to SkuHandler.notifyDownloadSkusPair.
 */
package com.renvivel.mcsdk;

import android.util.Pair;

import io.reactivex.functions.Consumer;

final class DownloadSkusPairConsumer implements Consumer<Pair> {

    private final SkuHandler.DownloadSkusCallback callback;

    private DownloadSkusPairConsumer(final SkuHandler.DownloadSkusCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(final SkuHandler.DownloadSkusCallback callback) {
        return new DownloadSkusPairConsumer(callback);
    }

    @Override
    public void accept(final Pair pair) {
        // The Pair is passed as is; reading its fields is left to SkuHandler.
        SkuHandler.notifyDownloadSkusPair(callback, pair);
    }
}
