/*
 * Reports a future's outcome to an InitialCallbackWrapper: success calls notifyInitialized and
 * ignores the result, while failure turns the Throwable into an error code via
 * InternalErrorRetriever before calling notifyFailure.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.InternalErrorRetriever;

final class InitCallbackTask extends com.pf.common.guava.AbstractFutureCallback<Object>
{
	final MakeupLib.InitialCallbackWrapper callback;

	InitCallbackTask(MakeupLib.InitialCallbackWrapper callback)
	{ this.callback = callback; }

	@Override
	public void onSuccess(Object result)
	{
		callback.notifyInitialized();
	}

	@Override
	public void onFailure(Throwable e)
	{
		callback.notifyFailure(InternalErrorRetriever.retrieveErrorCode(e));
	}
}
