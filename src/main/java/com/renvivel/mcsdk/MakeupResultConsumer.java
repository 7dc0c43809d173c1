/*
 * Consumer that takes a ProductMappingItem and hands it to the core's onMakeupResult, with the
 * width, height, cache strategy, apply callback and cancelable download handle captured at
 * creation. It carries no path or key, whereas StrategyResultConsumer feeds those two extra values
 * to onStrategyResult.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.mcsdk.ProductMapping;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import io.reactivex.functions.Consumer;

final class MakeupResultConsumer implements Consumer {
    private final PhotoEditorCore core;

    private final int width;
    private final int height;
    private final CacheStrategy strategy;

    private final PhotoEditor.ApplyCallback callback;
    /**
     * The creator and onMakeupResult receive the same DownloadTaskCancelable object, so both refer
     * to one handle.
     */
    private final DownloadTaskCancelable handler;

    private MakeupResultConsumer(PhotoEditorCore core, int width, int height, CacheStrategy strategy, PhotoEditor.ApplyCallback callback, DownloadTaskCancelable handler) {
        this.core = core;
        this.width = width;
        this.height = height;
        this.strategy = strategy;
        this.callback = callback;
        this.handler = handler;
    }

    public static Consumer create(PhotoEditorCore core, int width, int height, CacheStrategy strategy, PhotoEditor.ApplyCallback callback, DownloadTaskCancelable handler) {
        return new MakeupResultConsumer(core, width, height, strategy, callback, handler);
    }

    @Override
    public void accept(Object object) {
        // The item is cast to ProductMapping.ProductMappingItem; any other upstream type throws
        // ClassCastException here.
        core.onMakeupResult(width, height, strategy, callback, handler, (ProductMapping.ProductMappingItem) object);
    }
}
