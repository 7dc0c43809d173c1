/*
 * Runnable that adds a network task to the lifecycle fragment obtained for an activity.
 */
package com.pf.common.network;

import android.app.Activity;

final class RemoveTaskRunnable
    implements Runnable
{
    final Activity activity;
    final NetworkTask task;

    RemoveTaskRunnable(final Activity activity, final NetworkTask task)
    {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run()
    {
        try
        {
            NetworkLifecycleFragment.obtainFragment(this.activity).addTask(this.task);
        }
        catch (NetworkLifecycleFragment.LifecycleException e)
        {
            // false means a running task thread is not interrupted.
            this.task.cancel(false);
        }
        catch (Throwable e)
        {
        }
    }
}
