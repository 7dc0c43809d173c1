/*
 * Consumer bound to one Guava SettableFuture; each Throwable it accepts is passed together with
 * that future to MakeupLib.settleFailure, and since each instance holds a single final future,
 * failures never cross between futures.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class SettleFailureConsumer implements io.reactivex.functions.Consumer
{
	private final com.google.common.util.concurrent.SettableFuture future;

	private SettleFailureConsumer(com.google.common.util.concurrent.SettableFuture future)
	{
		this.future = future;
	}

	public static io.reactivex.functions.Consumer create(com.google.common.util.concurrent.SettableFuture future)
	{
		return new SettleFailureConsumer(future);
	}

	@Override
	public void accept(Object o)
	{
		MakeupLib.settleFailure(future, (Throwable)o);
	}
}
