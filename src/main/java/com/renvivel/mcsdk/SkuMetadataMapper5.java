/*
 * Function that takes a SkuMetadata item and returns the result of
 * ApplyEffectUtility.downloadIfSkuUpdated. That call receives the network task priority,
 * cancelable download handle and a Consumer, all fixed at creation.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.network.NetworkTaskManager;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

final class SkuMetadataMapper5 implements Function {

    private final NetworkTaskManager.TaskPriority priority;

    private final DownloadTaskCancelable handler;

    /**
     * This Consumer is handed on to downloadIfSkuUpdated, which decides when it is called and with
     * what.
     */
    private final Consumer consumer;

    private SkuMetadataMapper5(NetworkTaskManager.TaskPriority priority, DownloadTaskCancelable handler, Consumer consumer) {
        this.priority = priority;
        this.handler = handler;
        this.consumer = consumer;
    }

    public static Function create(NetworkTaskManager.TaskPriority priority, DownloadTaskCancelable handler, Consumer consumer) {
        return new SkuMetadataMapper5(priority, handler, consumer);
    }

    @Override
    public Object apply(Object object) {
        // The item is cast to SkuMetadata; other input types throw ClassCastException.
        return ApplyEffectUtility.downloadIfSkuUpdated(priority, handler, consumer, (SkuMetadata) object);
    }
}
