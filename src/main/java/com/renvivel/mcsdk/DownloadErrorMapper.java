/*
 * Function counterpart of DownloadErrorConsumer: it turns a Throwable into the value of
 * notifyDownloadError on the captured ContentPreloader for the captured DatabaseResult, as needed
 * by onErrorReturn-style operators.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.records.DatabaseResult;

import io.reactivex.functions.Function;

/*package*/ final class DownloadErrorMapper implements Function {
    private final ContentPreloader store;
    private final DatabaseResult task;

    private DownloadErrorMapper(final ContentPreloader contentPreloader, final DatabaseResult databaseResult) {
        store = contentPreloader;
        task = databaseResult;
    }

    public static Function create(final ContentPreloader contentPreloader, final DatabaseResult databaseResult) {
        return new DownloadErrorMapper(contentPreloader, databaseResult);
    }

    @Override
    public Object apply(final Object error) {
        // Used with onErrorReturn, this return value is what downstream receives in place of the
        // error; if notifyDownloadError throws, that exception becomes the new error.
        return store.notifyDownloadError(task, (Throwable) error);
    }
}
