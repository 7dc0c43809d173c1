/*
 * An RxJava Function that turns each DatabaseResult of a multi-look download into the value
 * returned by LookHandler.mapDownloadLookResult. It also passes along the handler instance, two
 * maps, the callback, the shared counter and the total.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import io.reactivex.functions.Function;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class DownloadLookResultMapper implements Function {
    private final LookHandler handler;
    private final Map firstMap;
    private final LookHandler.DownloadLooksCallback callback;
    private final AtomicInteger counter;
    private final int total;
    private final Map secondMap;

    private DownloadLookResultMapper(LookHandler handler, Map firstMap, LookHandler.DownloadLooksCallback callback, AtomicInteger counter, int total, Map secondMap) {
        this.handler = handler;
        this.firstMap = firstMap;
        this.callback = callback;
        this.counter = counter;
        this.total = total;
        this.secondMap = secondMap;
    }

    public static Function get(LookHandler handler, Map firstMap, LookHandler.DownloadLooksCallback callback, AtomicInteger counter, int total, Map secondMap) {
        return new DownloadLookResultMapper(handler, firstMap, callback, counter, total, secondMap);
    }

    @Override
    public Object apply(Object obj) {
        // Argument order matters: firstMap goes second and secondMap goes last, and because both
        // are raw Map, swapping the two fields here would still compile while handing each map to
        // the wrong parameter.
        return LookHandler.mapDownloadLookResult(this.handler, this.firstMap, this.callback, this.counter, this.total, this.secondMap, (DatabaseResult) obj);
    }
}
