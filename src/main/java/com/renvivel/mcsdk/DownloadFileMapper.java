/*
 * Maps a downloaded File to the result of the static ContentPreloader.notifyDownloadComplete for
 * the DatabaseResult captured at creation, so the finished file and its task reach that call
 * together.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.records.DatabaseResult;

import java.io.File;

import io.reactivex.functions.Function;

/*package*/ final class DownloadFileMapper implements Function {
    private final DatabaseResult task;

    private DownloadFileMapper(final DatabaseResult databaseResult) {
        task = databaseResult;
    }

    public static Function create(final DatabaseResult databaseResult) {
        return new DownloadFileMapper(databaseResult);
    }

    @Override
    public Object apply(final Object file) {
        // Upstream must emit java.io.File, or the cast throws ClassCastException.
        return ContentPreloader.notifyDownloadComplete(task, (File) file);
    }
}
