/*
 * RxJava Function that maps each GroupedObservable it receives through the core's mapCache. It
 * supplies the width, cache strategy and cancelable download handle captured at creation; mapCache
 * decides what each group becomes.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import io.reactivex.functions.Function;

final class CacheMapper implements Function {

    private final PhotoEditorCore core;
    private final int width;
    private final CacheStrategy strategy;

    private final DownloadTaskCancelable handler;

    private CacheMapper(PhotoEditorCore core, int width, CacheStrategy strategy, DownloadTaskCancelable handler) {
        this.core = core;
        this.width = width;
        this.strategy = strategy;
        this.handler = handler;
    }

    public static Function create(PhotoEditorCore core, int width, CacheStrategy strategy, DownloadTaskCancelable handler) {
        return new CacheMapper(core, width, strategy, handler);
    }

    @Override
    public Object apply(Object object) {
        // The input is cast to GroupedObservable, so this mapper expects the groups a groupBy
        // stage produces; any other input type throws ClassCastException.
        return core.mapCache(width, strategy, handler, (io.reactivex.observables.GroupedObservable) object);
    }
}
