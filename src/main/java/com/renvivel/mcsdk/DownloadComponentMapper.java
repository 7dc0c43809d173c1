/*
 * Maps each TemplateUtils.DownloadComponent in an RxJava stream to the result of
 * ApplyEffectUtility.downloadSkuComponent. The same key, network priority and cancelable request
 * are reused for every component, so one request object is shared across all components the stream
 * emits.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.template.TemplateUtils;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.network.NetworkTaskManager;

import io.reactivex.functions.Function;

final class DownloadComponentMapper implements Function {
    private final String key;
    private final NetworkTaskManager.TaskPriority priority;
    private final DownloadTaskCancelable request;

    private DownloadComponentMapper(String key, NetworkTaskManager.TaskPriority priority, DownloadTaskCancelable request) {
        this.key = key;
        this.priority = priority;
        this.request = request;
    }

    public static Function create(String key, NetworkTaskManager.TaskPriority priority, DownloadTaskCancelable request) {
        return new DownloadComponentMapper(key, priority, request);
    }

    @Override
    public Object apply(Object component) {
        // Any item that is not a DownloadComponent fails the cast with ClassCastException.
        return ApplyEffectUtility.downloadSkuComponent(key, priority, request, (TemplateUtils.DownloadComponent) component);
    }
}
