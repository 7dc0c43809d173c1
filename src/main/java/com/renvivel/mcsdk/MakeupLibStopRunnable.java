/*
 * Stateless singleton Runnable that invokes MakeupLib.stopInternal() on each run, so stopping can
 * be posted as a task.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class MakeupLibStopRunnable implements Runnable
{
	private static final MakeupLibStopRunnable instance = new MakeupLibStopRunnable();

	private MakeupLibStopRunnable()
	{ }

	public static Runnable get()
	{
		return instance;
	}

	@Override
	public void run()
	{
		MakeupLib.stopInternal();
	}
}
