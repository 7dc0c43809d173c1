/*
 * RxJava function that turns each IdSystemDataRequest into the value returned by
 * IdSystemDataHelper.access$1400. It adds four values captured at creation: a cancelable download
 * task, a string key, a task priority and an int id.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.pf.common.network.NetworkTaskManager;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import io.reactivex.functions.Function;

/* synthetic */ final class TaskKeyMapper implements Function {
    private final DownloadTaskCancelable sdk;
    private final String key;
    private final NetworkTaskManager.TaskPriority priority;
    private final int id;

    private TaskKeyMapper(DownloadTaskCancelable sdk, String key, NetworkTaskManager.TaskPriority priority, int id) {
        this.sdk = sdk;
        this.key = key;
        this.priority = priority;
        this.id = id;
    }

    public static Function create(DownloadTaskCancelable sdk, String key, NetworkTaskManager.TaskPriority priority, int id) {
        return new TaskKeyMapper(sdk, key, priority, id);
    }

    @Override
    public Object apply(Object arg0) {
        // The four captured values are passed first, in constructor order, and the request last.
        // An element that is not an IdSystemDataRequest fails the cast.
        return IdSystemDataHelper.access$1400(this.sdk, this.key, this.priority, this.id, (IdSystemDataHelper.IdSystemDataRequest) arg0);
    }
}
