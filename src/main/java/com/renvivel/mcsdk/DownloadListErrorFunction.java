/*
 * Maps a Throwable to a value for a list-based download step: apply() passes the captured List,
 * Map, batch callback, AtomicInteger counter and index, plus the Throwable, to
 * LookHandler.downloadListErrorFunction and returns what it yields.
 */
package com.renvivel.mcsdk;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class DownloadListErrorFunction implements io.reactivex.functions.Function<Throwable, Object> {
    /**
     * The List and Map are stored by reference, not copied, so the delegate sees their state at
     * the moment an error arrives.
     */
    private final List list;
    private final Map map;
    private final LookHandler.DownloadLooksCallback callback;
    private final AtomicInteger counter;
    private final int index;

    private DownloadListErrorFunction(List list, Map map,
        LookHandler.DownloadLooksCallback callback, AtomicInteger counter, int index) {
        this.list = list;
        this.map = map;
        this.callback = callback;
        this.counter = counter;
        this.index = index;
    }

    public static io.reactivex.functions.Function create(List list, Map map,
        LookHandler.DownloadLooksCallback callback, AtomicInteger counter, int index) {
        return new DownloadListErrorFunction(list, map, callback, counter, index);
    }

    @Override
    public Object apply(Throwable throwable) {
        return LookHandler.downloadListErrorFunction(list, map, callback, counter, index, throwable);
    }
}
