/*
 * RxJava function that maps each template download component to the result of
 * IdSystemDataHelper.access$400. It passes four values captured at creation: an int id, a name, a
 * task priority and a cancelable download task.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.template.TemplateUtils;
import com.pf.common.network.NetworkTaskManager;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import io.reactivex.functions.Function;

/* synthetic */ final class DownloadComponentMapper implements Function {
    private final int id;
    private final String name;
    private final NetworkTaskManager.TaskPriority priority;
    private final DownloadTaskCancelable sdk;

    private DownloadComponentMapper(int id, String name, NetworkTaskManager.TaskPriority priority, DownloadTaskCancelable sdk) {
        this.id = id;
        this.name = name;
        this.priority = priority;
        this.sdk = sdk;
    }

    public static Function create(int id, String name, NetworkTaskManager.TaskPriority priority, DownloadTaskCancelable sdk) {
        return new DownloadComponentMapper(id, name, priority, sdk);
    }

    @Override
    public Object apply(Object arg0) {
        // The captured values go unchanged with every element, so all components mapped by one
        // instance share the same id, name, priority and task.
        return IdSystemDataHelper.access$400(this.id, this.name, this.priority, this.sdk, (TemplateUtils.DownloadComponent) arg0);
    }
}
