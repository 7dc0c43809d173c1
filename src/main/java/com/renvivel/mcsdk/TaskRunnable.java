/*
 * Runnable bound to one NetworkTask; running it calls execute() on that task, so the task runs on
 * whatever thread runs this.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.NetworkTask;

/**
 * Used internally.
 */
final class TaskRunnable implements Runnable
{
	private final NetworkTask task;

	private TaskRunnable(NetworkTask task)
	{
		this.task = task;
	}

	public static Runnable create(NetworkTask task)
	{
		return new TaskRunnable(task);
	}

	@Override
	public void run()
	{
		task.execute();
	}
}
