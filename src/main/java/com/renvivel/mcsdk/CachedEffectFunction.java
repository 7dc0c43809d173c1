/*
 * Maps each SKU guid string to ApplyEffectUtility.access$4800, passing along a cache strategy, a
 * DownloadTaskCancelable and a network task priority that are captured when the function is
 * created. One instance handles every guid of the stream it is attached to, so all those guids
 * share the same strategy, cancel context and priority.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.network.NetworkTaskManager;

final class CachedEffectFunction implements io.reactivex.functions.Function
{
    private final CacheStrategy cacheStrategy;
    private final DownloadTaskCancelable context;
    private final NetworkTaskManager.TaskPriority priority;

    private CachedEffectFunction(CacheStrategy cacheStrategy, DownloadTaskCancelable context, NetworkTaskManager.TaskPriority priority)
    {
        this.cacheStrategy = cacheStrategy;
        this.context = context;
        this.priority = priority;
    }

    public static io.reactivex.functions.Function create(
            CacheStrategy cacheStrategy, DownloadTaskCancelable context, NetworkTaskManager.TaskPriority priority)
    {
        return new CachedEffectFunction(cacheStrategy, context, priority);
    }

    @Override
    public Object apply(Object skuGuid)
    {
        // The guid is cast to String; input of any other type throws ClassCastException.
        return ApplyEffectUtility.access$4800(cacheStrategy, context, priority, (String) skuGuid);
    }
}
