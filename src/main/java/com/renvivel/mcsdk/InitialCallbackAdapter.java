/*
 * Lets a plain InitialCallback stand in where an InitialWithPreloadCallback is required:
 * onInitialized and onFailure forward to it, and the per-key ErrorCode map each one receives is
 * dropped, so only the overall error code reaches the callback.
 */
package com.renvivel.mcsdk;

import java.util.Map;

class InitialCallbackAdapter implements MakeupLib.InitialWithPreloadCallback
{
	final MakeupLib.InitialCallbackWrapper failureHandler;
	final MakeupLib.InitialCallback initialCallback;

	InitialCallbackAdapter(MakeupLib.InitialCallbackWrapper failureHandler, MakeupLib.InitialCallback initialCallback)
	{
		this.failureHandler = failureHandler;
		this.initialCallback = initialCallback;
	}

	@Override
	public void onInitialized(Map<String, ErrorCode> result)
	{
		initialCallback.onInitialized();
	}

	@Override
	public void onFailure(ErrorCode code, Map<String, ErrorCode> result)
	{
		initialCallback.onFailure(code);
	}
}
