/*
 * Defers a cache-aware download until call() runs. The four constructor arguments are kept as
 * final fields and passed unchanged to ApplyEffectUtility.downloadWithCacheStrategy, and that
 * method's return value becomes the callable's result.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.network.NetworkTaskManager;

import java.util.concurrent.Callable;

final class CacheAwareTask implements Callable {
    private final DownloadTaskCancelable request;
    private final String key;
    private final NetworkTaskManager.TaskPriority priority;
    private final CacheStrategy strategy;

    private CacheAwareTask(String key, CacheStrategy strategy, DownloadTaskCancelable request, NetworkTaskManager.TaskPriority priority) {
        this.key = key;
        this.strategy = strategy;
        this.request = request;
        this.priority = priority;
    }

    /**
     * The constructor is private, so this is the only way to build an instance, and it is returned
     * as a raw Callable.
     */
    public static Callable create(String key, CacheStrategy strategy, DownloadTaskCancelable request, NetworkTaskManager.TaskPriority priority) {
        return new CacheAwareTask(key, strategy, request, priority);
    }

    @Override
    public Object call() {
        return ApplyEffectUtility.downloadWithCacheStrategy(key, strategy, request, priority);
    }
}
