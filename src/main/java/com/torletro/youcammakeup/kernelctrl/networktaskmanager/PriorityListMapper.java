/*
 * RxJava function that maps each List to the result of IdSystemDataHelper.access$1200, adding the
 * int and the network task priority captured at creation.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.pf.common.network.NetworkTaskManager;

import io.reactivex.functions.Function;

import java.util.List;

/* synthetic */ final class PriorityListMapper implements Function {
    private final int id;
    private final NetworkTaskManager.TaskPriority priority;

    private PriorityListMapper(int id, NetworkTaskManager.TaskPriority priority) {
        this.id = id;
        this.priority = priority;
    }

    public static Function create(int id, NetworkTaskManager.TaskPriority priority) {
        return new PriorityListMapper(id, priority);
    }

    @Override
    public Object apply(Object arg0) {
        // An element that is not a List fails the cast, while a null list is passed through to the
        // helper as is.
        return IdSystemDataHelper.access$1200(this.id, this.priority, (List) arg0);
    }
}
