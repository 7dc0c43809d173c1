/*
 * Waits on an earlier future: on success it runs MakeupLib.runReleasePipeline with its own future;
 * on failure it logs a warning and completes that future normally with the string MakeupLib, so
 * release waiters see success instead of the error.
 */
package com.renvivel.mcsdk;

import com.pf.common.utility.Log;

final class ReleaseWaitTask extends com.pf.common.guava.AbstractFutureCallback<Object>
{
	final com.google.common.util.concurrent.SettableFuture future;

	ReleaseWaitTask(com.google.common.util.concurrent.SettableFuture future)
	{ this.future = future; }

	@Override
	public void onSuccess(Object result)
	{
		MakeupLib.runReleasePipeline(future);
	}

	@Override
	public void onFailure(Throwable e)
	{
		Log.warn("MakeupLib", "Release task waits for init task but init task failed. So, it already released SDK", e);
		future.set("MakeupLib");
	}
}
