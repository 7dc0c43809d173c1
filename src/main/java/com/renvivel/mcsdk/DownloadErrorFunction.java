/*
 * Error-mapping RxJava Function for one download in a batch: each Throwable is handed, with the
 * GUID, Map, batch callback, AtomicInteger and this item's index, to
 * LookHandler.downloadErrorFunction, whose return value becomes the function's result.
 */
package com.renvivel.mcsdk;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class DownloadErrorFunction implements io.reactivex.functions.Function<Throwable, Object> {
    private final String guid;
    private final Map map;
    private final LookHandler.DownloadLooksCallback callback;
    /**
     * Passed by reference, so every function built with the same AtomicInteger shares one counter.
     */
    private final AtomicInteger counter;
    private final int index;

    private DownloadErrorFunction(String guid, Map map,
        LookHandler.DownloadLooksCallback callback, AtomicInteger counter, int index) {
        this.guid = guid;
        this.map = map;
        this.callback = callback;
        this.counter = counter;
        this.index = index;
    }

    public static io.reactivex.functions.Function create(String guid, Map map,
        LookHandler.DownloadLooksCallback callback, AtomicInteger counter, int index) {
        return new DownloadErrorFunction(guid, map, callback, counter, index);
    }

    @Override
    public Object apply(Throwable throwable) {
        return LookHandler.downloadErrorFunction(guid, map, callback, counter, index, throwable);
    }
}
