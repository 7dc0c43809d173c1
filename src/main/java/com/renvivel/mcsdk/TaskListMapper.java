/*
 * Function that holds a GetSkusResponse and, for each List from upstream, emits
 * ContentPreloader.prepareNetworkTaskList(response, list).
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus.GetSkusResponse;

import java.util.List;

import io.reactivex.functions.Function;

/*package*/ final class TaskListMapper implements Function {

    /**
     * Despite its name, this holds the GetSkusResponse given to create, the same object for every
     * list.
     */
    private final GetSkusResponse taskManager;

    private TaskListMapper(final GetSkusResponse getSkusList) {
        taskManager = getSkusList;
    }

    public static Function create(final GetSkusResponse getSkusList) {
        return new TaskListMapper(getSkusList);
    }

    @Override
    public Object apply(final Object list) {
        // The response comes first and the emitted list second.
        return ContentPreloader.prepareNetworkTaskList(taskManager, (List) list);
    }
}
