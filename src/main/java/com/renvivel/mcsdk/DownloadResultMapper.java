/*
 * Function that carries a DatabaseResult and a File into a later stage: when a FilePair arrives,
 * it calls ContentPreloader.notifyDownloadLoaded with all three and emits the return value.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.records.DatabaseResult;
import com.pf.common.network.KeyValuePair.FilePair;

import java.io.File;

import io.reactivex.functions.Function;

/*package*/ final class DownloadResultMapper implements Function {
    private final DatabaseResult task;
    /**
     * Fixed before the stream runs, whereas the FilePair arrives from upstream with each item.
     */
    private final File file;

    private DownloadResultMapper(final DatabaseResult databaseResult, final File file2) {
        task = databaseResult;
        file = file2;
    }

    public static Function create(final DatabaseResult databaseResult, final File file) {
        return new DownloadResultMapper(databaseResult, file);
    }

    @Override
    public Object apply(final Object pair) {
        // Argument order is task, file, then the emitted pair, so a change to
        // notifyDownloadLoaded's signature has to be matched here.
        return ContentPreloader.notifyDownloadLoaded(task, file, (FilePair) pair);
    }
}
