/*
 * Shared Runnable that calls MakeupLib.resetInternal() each time it runs; it keeps no state of its
 * own.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class MakeupLibResetRunnable implements Runnable
{
	private static final MakeupLibResetRunnable instance = new MakeupLibResetRunnable();

	private MakeupLibResetRunnable()
	{ }

	public static Runnable get()
	{
		return instance;
	}

	@Override
	public void run()
	{
		MakeupLib.resetInternal();
	}
}
