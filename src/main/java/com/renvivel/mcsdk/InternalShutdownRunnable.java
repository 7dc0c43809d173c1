/*
 * Singleton Runnable that calls DebugConfig.reset() each time it runs; it holds no state, so the
 * same instance can be reused.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DebugConfig;

/**
 * Used internally.
 */
final class InternalShutdownRunnable implements Runnable
{
	private static final InternalShutdownRunnable instance = new InternalShutdownRunnable();

	private InternalShutdownRunnable()
	{ }

	public static Runnable get()
	{
		return instance;
	}

	@Override
	public void run()
	{
		DebugConfig.reset();
	}
}
