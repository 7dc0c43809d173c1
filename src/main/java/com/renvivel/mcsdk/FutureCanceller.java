/*
 * RxJava Action bound to one Guava SettableFuture; when run it hands that future to
 * MakeupLib.cancelFuture, and each create call returns a new instance tied to its own future.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class FutureCanceller implements io.reactivex.functions.Action
{
	private final com.google.common.util.concurrent.SettableFuture future;

	private FutureCanceller(com.google.common.util.concurrent.SettableFuture future)
	{
		this.future = future;
	}

	public static io.reactivex.functions.Action create(com.google.common.util.concurrent.SettableFuture future)
	{
		return new FutureCanceller(future);
	}

	@Override
	public void run()
	{
		MakeupLib.cancelFuture(future);
	}
}
