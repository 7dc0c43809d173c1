/*
 * An RxJava Function used for each DatabaseResult in a multi-look download. Each apply casts the
 * item and passes it to LookHandler.mapDownloadLook, along with a cancel handle, a map, the
 * callback, a shared AtomicInteger counter and the total count.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import io.reactivex.functions.Function;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class DownloadLookMapper implements Function {
    private final DownloadTaskCancelable cancelable;
    private final Map map;
    private final LookHandler.DownloadLooksCallback callback;
    /**
     * The field holds a reference, not a copy, so every holder of the same AtomicInteger shares
     * one count.
     */
    private final AtomicInteger counter;
    private final int total;

    private DownloadLookMapper(DownloadTaskCancelable cancelable, Map map, LookHandler.DownloadLooksCallback callback, AtomicInteger counter, int total) {
        this.cancelable = cancelable;
        this.map = map;
        this.callback = callback;
        this.counter = counter;
        this.total = total;
    }

    public static Function get(DownloadTaskCancelable cancelable, Map map, LookHandler.DownloadLooksCallback callback, AtomicInteger counter, int total) {
        return new DownloadLookMapper(cancelable, map, callback, counter, total);
    }

    @Override
    public Object apply(Object obj) {
        return LookHandler.mapDownloadLook(this.cancelable, this.map, this.callback, this.counter, this.total, (DatabaseResult) obj);
    }
}
