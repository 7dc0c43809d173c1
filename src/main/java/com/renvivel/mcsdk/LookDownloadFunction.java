/*
 * Maps each downloaded FilePair to a result by passing it, together with the DatabaseResult
 * captured at creation, to LookHandler.downloadLooksFunction, whose value is returned unchanged.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import com.pf.common.network.KeyValuePair.FilePair;

final class LookDownloadFunction implements io.reactivex.functions.Function<FilePair, Object> {
    private final DatabaseResult source;

    private LookDownloadFunction(DatabaseResult source) {
        this.source = source;
    }

    public static io.reactivex.functions.Function create(DatabaseResult source) {
        return new LookDownloadFunction(source);
    }

    @Override
    public Object apply(FilePair filePair) {
        return LookHandler.downloadLooksFunction(source, filePair);
    }
}
