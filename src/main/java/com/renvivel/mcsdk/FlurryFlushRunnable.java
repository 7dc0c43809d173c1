/*
 * Shared Runnable that calls CLFlurryAgentHelper.flush() each time it runs, letting the flush be
 * scheduled or posted wherever a Runnable is accepted.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.clflurry.CLFlurryAgentHelper;

/**
 * Used internally.
 */
final class FlurryFlushRunnable implements Runnable
{
	private static final FlurryFlushRunnable instance = new FlurryFlushRunnable();

	private FlurryFlushRunnable()
	{ }

	public static Runnable get()
	{
		return instance;
	}

	@Override
	public void run()
	{
		CLFlurryAgentHelper.flush();
	}
}
