/*
 * A Callable that captures everything a multi-look download needs: the handler, callback, total,
 * look list, two maps, shared counter and cancel handle. On call() it hands all eight to
 * LookHandler.callDownloadLooks and returns its result.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

final class DownloadLooksCallable implements Callable {
    private final LookHandler handler;
    private final LookHandler.DownloadLooksCallback callback;
    private final int total;
    private final List looks;
    private final Map firstMap;
    private final AtomicInteger counter;
    private final DownloadTaskCancelable cancelable;
    private final Map secondMap;

    /**
     * The parameter order differs from the other download helpers: total comes before looks, and
     * the counter sits between firstMap and cancelable, so callers must match this order exactly.
     */
    private DownloadLooksCallable(LookHandler handler, LookHandler.DownloadLooksCallback callback, int total, List looks, Map firstMap, AtomicInteger counter, DownloadTaskCancelable cancelable, Map secondMap) {
        this.handler = handler;
        this.callback = callback;
        this.total = total;
        this.looks = looks;
        this.firstMap = firstMap;
        this.counter = counter;
        this.cancelable = cancelable;
        this.secondMap = secondMap;
    }

    public static Callable get(LookHandler handler, LookHandler.DownloadLooksCallback callback, int total, List looks, Map firstMap, AtomicInteger counter, DownloadTaskCancelable cancelable, Map secondMap) {
        return new DownloadLooksCallable(handler, callback, total, looks, firstMap, counter, cancelable, secondMap);
    }

    @Override
    public Object call() {
        // Nothing runs until call(), so building this object has no side effects.
        return LookHandler.callDownloadLooks(this.handler, this.callback, this.total, this.looks, this.firstMap, this.counter, this.cancelable, this.secondMap);
    }
}
