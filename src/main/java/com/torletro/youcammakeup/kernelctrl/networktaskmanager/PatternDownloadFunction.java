/*
 * Adapts each TemplateFeature into an RxJava ObservableSource of a Map by passing it to
 * IdSystemDataHelper.downloadFeature, together with the task priority and cancelable download
 * config fixed at creation. The constructor is private, so instances come only from create. They
 * hold no other state, so one instance serves every item of a flatMap.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.template.model.TemplateFeature;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.network.NetworkTaskManager;

import java.util.Map;

/**
 * Downloads a TemplateFeature through IdSystemDataHelper
 */
final class PatternDownloadFunction implements io.reactivex.functions.Function<TemplateFeature, io.reactivex.ObservableSource<Map>> {

    private final DownloadTaskCancelable config;
    private final NetworkTaskManager.TaskPriority priority;

    private PatternDownloadFunction(final NetworkTaskManager.TaskPriority priority, final DownloadTaskCancelable config) {
        this.priority = priority;
        this.config = config;
    }

    @Override
    public io.reactivex.ObservableSource<Map> apply(final TemplateFeature pattern) {
        return IdSystemDataHelper.downloadFeature(pattern, priority, config);
    }

    public static io.reactivex.functions.Function<TemplateFeature, io.reactivex.ObservableSource<Map>> create(final NetworkTaskManager.TaskPriority priority, final DownloadTaskCancelable config) {
        return new PatternDownloadFunction(priority, config);
    }
}
