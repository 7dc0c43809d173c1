/*
 * When a task's future completes, removes that task from the lifecycle fragment's task collection.
 * The success and failure hooks are empty, so removal happens only in handleComplete.
 */
package com.pf.common.network;

import com.pf.common.guava.CompletionCallback;

class RemoveTaskCallback
    extends CompletionCallback<Object>
{
    final NetworkLifecycleFragment fragment;
    final NetworkTask task;

    RemoveTaskCallback(final NetworkLifecycleFragment fragment, final NetworkTask task)
    {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void handleSuccess(Object nullableResult)
    {
    }

    @Override
    public void handleFailure(Throwable t)
    {
    }

    @Override
    public void handleComplete()
    {
        this.fragment.tasks.remove(this.task);
    }
}
