/*
 * Consumer that routes a download failure to handleDownloadError on the ContentPreloader it was
 * built with, naming the DatabaseResult whose download failed; it returns nothing, so it suits
 * onError or doOnError.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.records.DatabaseResult;

import io.reactivex.functions.Consumer;

/*package*/ final class DownloadErrorConsumer implements Consumer {
    /**
     * An instance target, unlike the static ContentPreloader calls most of these adapters make, so
     * the caller has to supply the live preloader.
     */
    private final ContentPreloader store;
    private final DatabaseResult task;

    private DownloadErrorConsumer(final ContentPreloader contentPreloader, final DatabaseResult databaseResult) {
        store = contentPreloader;
        task = databaseResult;
    }

    public static Consumer create(final ContentPreloader contentPreloader, final DatabaseResult databaseResult) {
        return new DownloadErrorConsumer(contentPreloader, databaseResult);
    }

    @Override
    public void accept(final Object error) {
        // Both captured values are passed as given, and the Throwable comes straight from the
        // stream.
        store.handleDownloadError(task, (Throwable) error);
    }
}
