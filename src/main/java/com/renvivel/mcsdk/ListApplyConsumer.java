/*
 * Consumer that takes a List emitted upstream and hands it to the core's applySkuList. Alongside
 * it go a second List and the settings captured at creation: width, height, effect config, data
 * editor, a boolean flag, cache strategy, apply callback and cancelable download handle. The
 * captured list and the emitted list are separate arguments, and applySkuList decides how they
 * combine.
 */
package com.renvivel.mcsdk;

import java.util.List;

import com.torletro.youcammakeup.kernelctrl.dataeditcenter.DataEditor;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import io.reactivex.functions.Consumer;

final class ListApplyConsumer implements Consumer {
    private final PhotoEditorCore core;

    /**
     * Captured at creation and passed first to applySkuList; this is a different List from the one
     * that arrives through accept.
     */
    private final List list;
    private final int width;
    private final int height;
    private final EffectConfig config;
    private final DataEditor editor;
    /**
     * Forwarded as-is; applySkuList defines what it controls.
     */
    private final boolean flag;
    private final CacheStrategy strategy;
    private final PhotoEditor.ApplyCallback callback;
    private final DownloadTaskCancelable handler;

    private ListApplyConsumer(PhotoEditorCore core, List list, int width, int height, EffectConfig config, DataEditor editor, boolean flag, CacheStrategy strategy, PhotoEditor.ApplyCallback callback, DownloadTaskCancelable handler) {
        this.core = core;
        this.list = list;
        this.width = width;
        this.height = height;
        this.config = config;
        this.editor = editor;
        this.flag = flag;
        this.strategy = strategy;
        this.callback = callback;
        this.handler = handler;
    }

    public static Consumer create(PhotoEditorCore core, List list, int width, int height, EffectConfig config, DataEditor editor, boolean flag, CacheStrategy strategy, PhotoEditor.ApplyCallback callback, DownloadTaskCancelable handler) {
        return new ListApplyConsumer(core, list, width, height, config, editor, flag, strategy, callback, handler);
    }

    @Override
    public void accept(Object object) {
        // The arguments follow applySkuList's parameter order, with the captured values first and
        // the emitted List, cast from Object, last.
        core.applySkuList(list, width, height, config, editor, flag, strategy, callback, handler, (List) object);
    }
}
