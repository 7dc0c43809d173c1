/*
 * SkuHandler clear callback holding a flag and a PreviewModeCallback; when onCleared fires it
 * passes both to MakeupLib.clearSkuPreview, so that step waits until clearing has finished.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class SkuClearHandler implements SkuHandler.ClearCallback
{
	private final boolean flag;
	private final MakeupLib.PreviewModeCallback callback;

	private SkuClearHandler(boolean flag, MakeupLib.PreviewModeCallback callback)
	{
		this.flag = flag;
		this.callback = callback;
	}

	public static SkuHandler.ClearCallback create(boolean flag, MakeupLib.PreviewModeCallback callback)
	{
		return new SkuClearHandler(flag, callback);
	}

	@Override
	public void onCleared()
	{
		MakeupLib.clearSkuPreview(flag, callback);
	}
}
