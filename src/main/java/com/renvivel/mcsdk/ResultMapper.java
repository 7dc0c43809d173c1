/*
 * Function that maps each upstream item through the core's mapDownloadResult, using the effect id,
 * path, cache strategy and cancelable download handle bound at creation. It matches
 * DownloadApplyMapper, except that it neither captures nor forwards a download-and-apply callback
 * and it targets mapDownloadResult instead of downloadApplyResult.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import io.reactivex.functions.Function;

final class ResultMapper implements Function {
    private final PhotoEditorCore core;

    private final int effectId;

    private final String path;
    private final CacheStrategy strategy;
    private final DownloadTaskCancelable handler;

    private ResultMapper(PhotoEditorCore core, int effectId, String path, CacheStrategy strategy, DownloadTaskCancelable handler) {
        this.core = core;
        this.effectId = effectId;
        this.path = path;
        this.strategy = strategy;
        this.handler = handler;
    }

    public static Function create(PhotoEditorCore core, int effectId, String path, CacheStrategy strategy, DownloadTaskCancelable handler) {
        return new ResultMapper(core, effectId, path, strategy, handler);
    }

    @Override
    public Object apply(Object object) {
        // The item is forwarded uncast as Object, so this adapter does no type checking.
        return core.mapDownloadResult(effectId, path, strategy, handler, object);
    }
}
