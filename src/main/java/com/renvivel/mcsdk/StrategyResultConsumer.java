/*
 * Consumer that takes a ProductMappingItem and hands it to the core's onStrategyResult, along with
 * the width, height, path, key, cache strategy, apply callback and cancelable download handle
 * captured at creation. It carries the same values as MakeupResultConsumer plus the path and key
 * strings.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.mcsdk.ProductMapping;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import io.reactivex.functions.Consumer;

final class StrategyResultConsumer implements Consumer {
    private final PhotoEditorCore core;

    private final int width;
    private final int height;
    /**
     * Path and key are forwarded exactly as given; this consumer neither checks them for null nor
     * joins them.
     */
    private final String path;
    private final String key;
    private final CacheStrategy strategy;

    private final PhotoEditor.ApplyCallback callback;

    private final DownloadTaskCancelable handler;

    private StrategyResultConsumer(PhotoEditorCore core, int width, int height, String path, String key, CacheStrategy strategy, PhotoEditor.ApplyCallback callback, DownloadTaskCancelable handler) {
        this.core = core;
        this.width = width;
        this.height = height;
        this.path = path;
        this.key = key;
        this.strategy = strategy;
        this.callback = callback;
        this.handler = handler;
    }

    public static Consumer create(PhotoEditorCore core, int width, int height, String path, String key, CacheStrategy strategy, PhotoEditor.ApplyCallback callback, DownloadTaskCancelable handler) {
        return new StrategyResultConsumer(core, width, height, path, key, strategy, callback, handler);
    }

    @Override
    public void accept(Object object) {
        // The item is cast to ProductMapping.ProductMappingItem, and the emitted item comes last
        // in the arguments, after the captured values in onStrategyResult's parameter order.
        core.onStrategyResult(width, height, path, key, strategy, callback, handler, (ProductMapping.ProductMappingItem) object);
    }
}
