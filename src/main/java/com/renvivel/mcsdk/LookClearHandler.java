/*
 * Clear callback for a LookHandler that keeps a flag and a PreviewModeCallback and passes both to
 * MakeupLib.clearLookPreview once onCleared fires, so that step runs only after clearing finishes.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class LookClearHandler implements LookHandler.ClearCallback
{
	private final boolean flag;
	private final MakeupLib.PreviewModeCallback callback;

	private LookClearHandler(boolean flag, MakeupLib.PreviewModeCallback callback)
	{
		this.flag = flag;
		this.callback = callback;
	}

	public static LookHandler.ClearCallback create(boolean flag, MakeupLib.PreviewModeCallback callback)
	{
		return new LookClearHandler(flag, callback);
	}

	@Override
	public void onCleared()
	{
		MakeupLib.clearLookPreview(flag, callback);
	}
}
