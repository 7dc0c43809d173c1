/*
 * Runnable bound to one LookHandler; running it calls release() on that handler, so the release
 * can be posted or scheduled.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class LookHandlerCloser implements Runnable
{
	private final LookHandler handler;

	private LookHandlerCloser(LookHandler handler)
	{
		this.handler = handler;
	}

	public static Runnable create(LookHandler handler)
	{
		return new LookHandlerCloser(handler);
	}

	@Override
	public void run()
	{
		handler.release();
	}
}
