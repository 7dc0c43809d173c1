/*
 * Consumer bound to one SettableFuture; each Throwable it receives is passed with that future to
 * MakeupLib.failFuture, and inputs must be Throwables or the cast fails.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class FutureFailer implements io.reactivex.functions.Consumer
{
	private final com.google.common.util.concurrent.SettableFuture future;

	private FutureFailer(com.google.common.util.concurrent.SettableFuture future)
	{
		this.future = future;
	}

	public static io.reactivex.functions.Consumer create(com.google.common.util.concurrent.SettableFuture future)
	{
		return new FutureFailer(future);
	}

	@Override
	public void accept(Object o)
	{
		MakeupLib.failFuture(future, (Throwable)o);
	}
}
