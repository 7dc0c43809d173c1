/*
 * Future callback that calls onReleased on a ReleaseCallback from onComplete; the success and
 * failure hooks do nothing, so the outcome itself is never reported.
 */
package com.renvivel.mcsdk;

final class ReleaseCallbackTask extends com.pf.common.guava.AbstractFutureCallback<Object>
{
	final MakeupLib.ReleaseCallback callback;

	ReleaseCallbackTask(MakeupLib.ReleaseCallback callback)
	{ this.callback = callback; }

	@Override
	public void onComplete()
	{
		callback.onReleased();
	}

	@Override
	public void onSuccess(Object result)
	{ }

	@Override
	public void onFailure(Throwable e)
	{ }
}
