/*
 * An RxJava Function that stores a path, a cache strategy, a cancel handle, a consumer and a task
 * priority when built. For each item it casts the item to a Guava Optional and passes it, with
 * those five values, to ApplyEffectUtility.mapApplyEffect, returning that result unchanged.
 */
package com.renvivel.mcsdk;

import com.google.common.base.Optional;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.network.NetworkTaskManager;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

final class ApplyEffectMapper implements Function {
    private final String path;
    private final CacheStrategy cacheStrategy;
    private final DownloadTaskCancelable cancelable;
    private final Consumer consumer;
    private final NetworkTaskManager.TaskPriority taskPriority;

    private ApplyEffectMapper(String path, CacheStrategy cacheStrategy, DownloadTaskCancelable cancelable, Consumer consumer, NetworkTaskManager.TaskPriority taskPriority) {
        this.path = path;
        this.cacheStrategy = cacheStrategy;
        this.cancelable = cancelable;
        this.consumer = consumer;
        this.taskPriority = taskPriority;
    }

    /**
     * Each call builds a new instance, so every pipeline keeps its own captured arguments.
     */
    public static Function get(String path, CacheStrategy cacheStrategy, DownloadTaskCancelable cancelable, Consumer consumer, NetworkTaskManager.TaskPriority taskPriority) {
        return new ApplyEffectMapper(path, cacheStrategy, cancelable, consumer, taskPriority);
    }

    @Override
    public Object apply(Object obj) {
        // A ClassCastException is thrown if the item is not an Optional.
        return ApplyEffectUtility.mapApplyEffect(this.path, this.cacheStrategy, this.cancelable, this.consumer, this.taskPriority, (Optional) obj);
    }
}
