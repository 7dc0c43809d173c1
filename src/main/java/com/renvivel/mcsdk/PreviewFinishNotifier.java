/*
 * Runnable bound to one PreviewModeCallback; running it calls onFinish on that callback, which
 * lets the notification be posted to another thread or queue.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class PreviewFinishNotifier implements Runnable
{
	private final MakeupLib.PreviewModeCallback callback;

	private PreviewFinishNotifier(MakeupLib.PreviewModeCallback callback)
	{
		this.callback = callback;
	}

	public static Runnable create(MakeupLib.PreviewModeCallback callback)
	{
		return new PreviewFinishNotifier(callback);
	}

	@Override
	public void run()
	{
		callback.onFinish();
	}
}
