/*
 * Defers one per-look download within a batch: call() forwards the captured DatabaseResult,
 * cancelable request, GUID, Map, batch callback, AtomicInteger and index to
 * LookHandler.downloadLooksCallable2 and returns its result. Instances are built by create(),
 * which only stores the seven arguments, so nothing happens until call() runs.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

final class DownloadLooksCallable2 implements Callable<Object> {
    private final DatabaseResult source;
    private final DownloadTaskCancelable request;
    private final String guid;
    private final Map map;
    private final LookHandler.DownloadLooksCallback callback;
    /**
     * Shared by reference among callers that pass the same AtomicInteger, so updates made through
     * it by any of them are visible to the rest.
     */
    private final AtomicInteger counter;
    private final int index;

    private DownloadLooksCallable2(DatabaseResult source, DownloadTaskCancelable request, String guid,
            Map map, LookHandler.DownloadLooksCallback callback, AtomicInteger counter, int index) {
        this.source = source;
        this.request = request;
        this.guid = guid;
        this.map = map;
        this.callback = callback;
        this.counter = counter;
        this.index = index;
    }

    public static Callable create(DatabaseResult source, DownloadTaskCancelable request, String guid,
            Map map, LookHandler.DownloadLooksCallback callback, AtomicInteger counter, int index) {
        return new DownloadLooksCallable2(source, request, guid, map, callback, counter, index);
    }

    @Override
    public Object call() {
        return LookHandler.downloadLooksCallable2(source, request, guid, map, callback, counter, index);
    }
}
