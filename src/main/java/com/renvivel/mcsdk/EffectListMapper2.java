/*
 * Each List item is handed to ApplyEffectUtility.access$3200, together with the effect name,
 * network task priority, DownloadTaskCancelable and error Consumer fixed at create(). That call's
 * result becomes the mapped value. Every list mapped by one instance shares that same task object
 * and error Consumer.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.network.NetworkTaskManager;

import java.util.List;

/**
 * Function that hands a {@link List} with the effect name, priority, task and
 * error consumer to {@link ApplyEffectUtility}.
 */
final class EffectListMapper2 implements io.reactivex.functions.Function {
    private final String effectName;
    private final NetworkTaskManager.TaskPriority priority;
    /**
     * The task is only passed along; this class neither starts nor cancels it.
     */
    private final DownloadTaskCancelable applyTask;
    private final io.reactivex.functions.Consumer errorConsumer;

    private EffectListMapper2(
            final String effectName,
            final NetworkTaskManager.TaskPriority priority,
            final DownloadTaskCancelable applyTask,
            final io.reactivex.functions.Consumer errorConsumer
    ) {
        this.effectName = effectName;
        this.priority = priority;
        this.applyTask = applyTask;
        this.errorConsumer = errorConsumer;
    }

    public static io.reactivex.functions.Function create(
            final String effectName,
            final NetworkTaskManager.TaskPriority priority,
            final DownloadTaskCancelable applyTask,
            final io.reactivex.functions.Consumer errorConsumer
    ) {
        return new EffectListMapper2(effectName, priority, applyTask, errorConsumer);
    }

    @Override
    public Object apply(final Object arg1) {
        // Only the List itself is cast, not its elements, so element types are not checked here.
        return ApplyEffectUtility.access$3200(
                effectName,
                priority,
                applyTask,
                errorConsumer,
                (List) arg1);
    }
}
