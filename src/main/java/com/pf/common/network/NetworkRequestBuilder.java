/*
 * Base for fluent request builders that hold a cache strategy, a task priority and an Activity.
 * Both setters return the same builder so calls can be chained, and each subclass turns these
 * settings into an RxJava Single through toObservable.
 */
package com.pf.common.network;

import android.app.Activity;

import com.pf.common.utility.CacheStrategies;

public abstract class NetworkRequestBuilder<T> {
    protected CacheStrategies.Strategy cacheStrategy = CacheStrategies.Strategy.ALWAYS_NETWORK;
    public NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.NORMAL;
    public Activity activity;

    public NetworkRequestBuilder<T> setCacheStrategy(CacheStrategies.Strategy strategy) {
        cacheStrategy = strategy;
        return this;
    }

    public NetworkRequestBuilder<T> setPriority(NetworkTaskManager.TaskPriority priority) {
        this.priority = priority;
        return this;
    }

    public abstract io.reactivex.Single<T> toObservable();
}
