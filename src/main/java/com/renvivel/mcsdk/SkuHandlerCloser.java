/*
 * Runnable bound to one SkuHandler whose run() calls clearTasks() on it, letting the clearing be
 * posted or scheduled.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class SkuHandlerCloser implements Runnable
{
	private final SkuHandler handler;

	private SkuHandlerCloser(SkuHandler handler)
	{
		this.handler = handler;
	}

	public static Runnable create(SkuHandler handler)
	{
		return new SkuHandlerCloser(handler);
	}

	@Override
	public void run()
	{
		handler.clearTasks();
	}
}
