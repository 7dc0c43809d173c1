/*
 * An RxJava Function that pairs one fixed SkuMetadata, captured with its manager, network priority
 * and cancel handle, with each SkuMetadata arriving from upstream, and hands both to
 * SkuManager.processMetadata.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.network.NetworkTaskManager;

import io.reactivex.functions.Function;

final class MetadataProcessor implements Function {
    private final SkuManager skuManager;
    private final SkuMetadata metadata;
    private final NetworkTaskManager.TaskPriority priority;
    /**
     * Kept as given and passed along on every apply, so all items this function processes share
     * the same cancel handle.
     */
    private final DownloadTaskCancelable cancelable;

    private MetadataProcessor(
            SkuManager skuManager,
            SkuMetadata metadata,
            NetworkTaskManager.TaskPriority priority,
            DownloadTaskCancelable cancelable
    ) {
        this.skuManager = skuManager;
        this.metadata = metadata;
        this.priority = priority;
        this.cancelable = cancelable;
    }

    public static Function create(
            SkuManager skuManager,
            SkuMetadata metadata,
            NetworkTaskManager.TaskPriority priority,
            DownloadTaskCancelable cancelable
    ) {
        return new MetadataProcessor(
                skuManager,
                metadata,
                priority,
                cancelable
        );
    }

    /**
     * The captured metadata is passed before the upstream item, which comes last; the two have the
     * same type, so swapping them would still compile but change which one processMetadata
     * receives as which.
     */
    @Override
    public Object apply(Object o) {
        return SkuManager.processMetadata(
                skuManager,
                metadata,
                priority,
                cancelable,
                (SkuMetadata) o
        );
    }
}
