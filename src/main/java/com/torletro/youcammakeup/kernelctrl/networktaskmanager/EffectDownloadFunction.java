/*
 * Adapts each TemplateEffect into an RxJava ObservableSource of a Map by passing it to
 * IdSystemDataHelper.downloadEffect, together with the task priority and cancelable download
 * config fixed at creation. The constructor is private, so instances come only from create. They
 * hold no other state, so one instance serves every item of a flatMap.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.template.model.TemplateEffect;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.network.NetworkTaskManager;

import java.util.Map;

/**
 * Downloads a TemplateEffect through IdSystemDataHelper
 */
final class EffectDownloadFunction implements io.reactivex.functions.Function<TemplateEffect, io.reactivex.ObservableSource<Map>> {

    private final DownloadTaskCancelable config;
    private final NetworkTaskManager.TaskPriority priority;

    private EffectDownloadFunction(final NetworkTaskManager.TaskPriority priority, final DownloadTaskCancelable config) {
        this.priority = priority;
        this.config = config;
    }

    @Override
    public io.reactivex.ObservableSource<Map> apply(final TemplateEffect pattern) {
        return IdSystemDataHelper.downloadEffect(pattern, priority, config);
    }

    public static io.reactivex.functions.Function<TemplateEffect, io.reactivex.ObservableSource<Map>> create(final NetworkTaskManager.TaskPriority priority, final DownloadTaskCancelable config) {
        return new EffectDownloadFunction(priority, config);
    }
}
