/*
 * Function that turns an upstream item into a download-and-apply result by delegating to the
 * core's downloadApplyResult. It passes the effect id, path, cache strategy, download-and-apply
 * callback and cancelable handle bound at creation. The item is passed uncast, so this adapter
 * cannot throw ClassCastException; downloadApplyResult handles its type.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import io.reactivex.functions.Function;

final class DownloadApplyMapper implements Function {
    private final PhotoEditorCore core;

    private final int effectId;

    private final String path;
    private final CacheStrategy strategy;
    private final PhotoEditor.DownloadAndApplyCallback callback;
    private final DownloadTaskCancelable handler;

    private DownloadApplyMapper(PhotoEditorCore core, int effectId, String path, CacheStrategy strategy, PhotoEditor.DownloadAndApplyCallback callback, DownloadTaskCancelable handler) {
        this.core = core;
        this.effectId = effectId;
        this.path = path;
        this.strategy = strategy;
        this.callback = callback;
        this.handler = handler;
    }

    public static Function create(PhotoEditorCore core, int effectId, String path, CacheStrategy strategy, PhotoEditor.DownloadAndApplyCallback callback, DownloadTaskCancelable handler) {
        return new DownloadApplyMapper(core, effectId, path, strategy, callback, handler);
    }

    @Override
    public Object apply(Object object) {
        // All six captured fields are fixed per instance, so each distinct effect id, path or
        // callback needs its own mapper.
        return core.downloadApplyResult(effectId, path, strategy, callback, handler, object);
    }
}
