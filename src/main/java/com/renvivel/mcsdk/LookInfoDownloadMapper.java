/*
 * An RxJava Function that turns each downloaded FilePair into the value returned by
 * LookHandler.mapLookInfoDownload, passing the captured handler and the captured LookInfo before
 * the file.
 */
package com.renvivel.mcsdk;

import com.pf.common.network.KeyValuePair.FilePair;
import io.reactivex.functions.Function;

final class LookInfoDownloadMapper implements Function {
    private final LookHandler handler;
    private final LookInfo info;

    private LookInfoDownloadMapper(LookHandler handler, LookInfo info) {
        this.handler = handler;
        this.info = info;
    }

    public static Function get(LookHandler handler, LookInfo info) {
        return new LookInfoDownloadMapper(handler, info);
    }

    @Override
    public Object apply(Object obj) {
        return LookHandler.mapLookInfoDownload(this.handler, this.info, (FilePair) obj);
    }
}
