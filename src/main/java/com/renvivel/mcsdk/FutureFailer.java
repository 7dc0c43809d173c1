package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class FutureFailer implements io.reactivex.b.f
{
	private final com.google.common.util.concurrent.SettableFuture future;

	private FutureFailer(com.google.common.util.concurrent.SettableFuture future)
	{
		this.future = future;
	}

	public static io.reactivex.b.f create(com.google.common.util.concurrent.SettableFuture future)
	{
		return new FutureFailer(future);
	}

	@Override
	public void a(Object o)
	{
		// The argument is cast to Throwable and passed with the bound future to
		// MakeupLib.failFuture.
		MakeupLib.failFuture(future, (Throwable)o);
	}
}
