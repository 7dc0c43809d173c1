/*
 * Shared Runnable that calls MakeupLib.releaseCoreResources() whenever it runs, holding no state
 * itself.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class SdkReleaser implements Runnable
{
	private static final SdkReleaser instance = new SdkReleaser();

	private SdkReleaser()
	{ }

	public static Runnable get()
	{
		return instance;
	}

	@Override
	public void run()
	{
		MakeupLib.releaseCoreResources();
	}
}
