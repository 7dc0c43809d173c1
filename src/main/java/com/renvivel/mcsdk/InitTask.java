/*
 * Waits on an earlier future and, once it succeeds, starts MakeupLib.runInitPipeline with the
 * model loader, result future, path, configuration and callback captured at construction. If that
 * earlier future fails, the failure is logged and set as the exception on the result future, so
 * anything waiting on it receives the same error.
 */
package com.renvivel.mcsdk;

import com.pf.common.utility.Log;

final class InitTask extends com.pf.common.guava.AbstractFutureCallback<Object>
{
	final MakeupLib.ModelLoader initModel;
	final com.google.common.util.concurrent.SettableFuture future;
	final Path path;
	final Configuration configuration;
	final MakeupLib.InitialCallbackWrapper callback;

	InitTask(MakeupLib.ModelLoader initModel, com.google.common.util.concurrent.SettableFuture future, Path path, Configuration configuration, MakeupLib.InitialCallbackWrapper callback)
	{
		this.initModel = initModel;
		this.future = future;
		this.path = path;
		this.configuration = configuration;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object result)
	{
		MakeupLib.runInitPipeline(initModel, future, path, configuration, callback);
	}

	@Override
	public void onFailure(Throwable e)
	{
		Log.d("MakeupLib", "Init task waits for release task but release task failed. This should not happen!!", e);
		future.setException(e);
	}
}
