/*
 * Callable that runs download on the captured ContentPreloader for the captured DatabaseResult
 * only when call is invoked, so wrapping it with fromCallable delays the download until
 * subscription.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.records.DatabaseResult;

import java.io.IOException;
import java.util.concurrent.Callable;

/*package*/ final class SkuDownloadTask implements Callable {

    private final ContentPreloader store;
    private final DatabaseResult task;

    private SkuDownloadTask(final ContentPreloader contentPreloader, final DatabaseResult databaseResult) {
        store = contentPreloader;
        task = databaseResult;
    }

    public static Callable create(final ContentPreloader contentPreloader, final DatabaseResult databaseResult) {
        return new SkuDownloadTask(contentPreloader, databaseResult);
    }

    /**
     * IOException from download leaves call unchanged, and fromCallable turns it into an onError
     * signal for the subscriber.
     */
    @Override
    public Object call() throws IOException {
        return store.download(task);
    }
}
