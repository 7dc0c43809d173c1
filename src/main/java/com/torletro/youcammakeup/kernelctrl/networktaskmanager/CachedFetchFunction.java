/*
 * RxJava function that binds a cache strategy, a cancelable download task and a task priority at
 * creation. It hands each incoming string, together with those three values, to
 * DownloadMakeupHandle.access$1700 and emits whatever that returns.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.renvivel.mcsdk.CacheStrategy;
import com.pf.common.network.NetworkTaskManager;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import io.reactivex.functions.Function;

/* synthetic */ final class CachedFetchFunction implements Function {
    private final CacheStrategy strategy;
    private final DownloadTaskCancelable sdk;
    private final NetworkTaskManager.TaskPriority priority;

    private CachedFetchFunction(CacheStrategy strategy, DownloadTaskCancelable sdk, NetworkTaskManager.TaskPriority priority) {
        this.strategy = strategy;
        this.sdk = sdk;
        this.priority = priority;
    }

    public static Function create(CacheStrategy strategy, DownloadTaskCancelable sdk, NetworkTaskManager.TaskPriority priority) {
        return new CachedFetchFunction(strategy, sdk, priority);
    }

    @Override
    public Object apply(Object arg0) {
        // Any element that is not a String fails the cast with ClassCastException, which errors
        // the stream.
        return MakeupDownloader.DownloadMakeupHandle.access$1700(this.strategy, this.sdk, this.priority, (String) arg0);
    }
}
