/*
 * Singleton Runnable whose run() calls MakeupLib.createReleasePipeline(); any value that call
 * returns is discarded.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class MakeupLibRecycleRunnable implements Runnable
{
	private static final MakeupLibRecycleRunnable instance = new MakeupLibRecycleRunnable();

	private MakeupLibRecycleRunnable()
	{ }

	public static Runnable get()
	{
		return instance;
	}

	@Override
	public void run()
	{
		MakeupLib.createReleasePipeline();
	}
}
