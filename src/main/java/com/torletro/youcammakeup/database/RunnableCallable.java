/*
 * Wraps a Runnable as a Callable<Void> that runs it and returns null.
 */
package com.torletro.youcammakeup.database;

import java.util.concurrent.Callable;

final class RunnableCallable implements Callable<Void>
{
	final Runnable task;

	RunnableCallable(Runnable task)
	{
		this.task = task;
	}

	@Override
	public Void call()
	{
		task.run();
		return null;
	}
}
