/*
 * Holds every argument SkuManager.loadMetadata needs, namely a template update listener, the
 * metadata to load, a network priority, a cancel handle, a Runnable and an RxJava Consumer, so the
 * load starts only when call() runs, and on the thread that invokes it. The six values are fixed
 * at creation and forwarded unchanged in the same order they were given to create.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.template.TemplateUpdateListener;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.network.NetworkTaskManager;

import io.reactivex.functions.Consumer;

import java.util.concurrent.Callable;

final class SkuLoadCallable implements Callable {
    private final TemplateUpdateListener templateListener;
    private final SkuMetadata metadata;
    private final NetworkTaskManager.TaskPriority priority;
    private final DownloadTaskCancelable cancelable;
    /**
     * Passed through unchanged; its role is decided by loadMetadata, not here.
     */
    private final Runnable runnable;
    private final Consumer consumer;

    private SkuLoadCallable(
            TemplateUpdateListener templateListener,
            SkuMetadata metadata,
            NetworkTaskManager.TaskPriority priority,
            DownloadTaskCancelable cancelable,
            Runnable runnable,
            Consumer consumer
    ) {
        this.templateListener = templateListener;
        this.metadata = metadata;
        this.priority = priority;
        this.cancelable = cancelable;
        this.runnable = runnable;
        this.consumer = consumer;
    }

    public static Callable create(
            TemplateUpdateListener templateListener,
            SkuMetadata metadata,
            NetworkTaskManager.TaskPriority priority,
            DownloadTaskCancelable cancelable,
            Runnable runnable,
            Consumer consumer
    ) {
        return new SkuLoadCallable(
                templateListener,
                metadata,
                priority,
                cancelable,
                runnable,
                consumer
        );
    }

    /**
     * Each invocation calls loadMetadata again with the same captured arguments; the Callable
     * keeps no result or state between calls, so running it twice starts two loads.
     */
    @Override
    public Object call() {
        return SkuManager.loadMetadata(
                templateListener,
                metadata,
                priority,
                cancelable,
                runnable,
                consumer
        );
    }
}
