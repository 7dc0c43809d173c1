/*
 * Runnable bound to one ReleaseCallback; each run calls onReleased on it, so the notice can be
 * posted to whichever executor runs it.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class ReleaseNotifier implements Runnable
{
	private final MakeupLib.ReleaseCallback callback;

	private ReleaseNotifier(MakeupLib.ReleaseCallback callback)
	{
		this.callback = callback;
	}

	public static Runnable create(MakeupLib.ReleaseCallback callback)
	{
		return new ReleaseNotifier(callback);
	}

	@Override
	public void run()
	{
		callback.onReleased();
	}
}
