/*
 * Runnable bound to one ConnectivityTrigger; running it calls unregister on that trigger, so the
 * unregister can be posted or scheduled.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class CompletionRunnable implements Runnable
{
	private final ConnectivityTrigger target;

	private CompletionRunnable(ConnectivityTrigger target)
	{
		this.target = target;
	}

	public static Runnable create(ConnectivityTrigger target)
	{
		return new CompletionRunnable(target);
	}

	@Override
	public void run()
	{
		target.unregister();
	}
}
