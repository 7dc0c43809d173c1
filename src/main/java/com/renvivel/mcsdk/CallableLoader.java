/*
 * Shared stateless Callable whose call() returns MakeupLib.fetchState(), so the fetch runs at call
 * time on whatever thread invokes it.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

/**
 * Used internally.
 */
final class CallableLoader implements Callable
{
	private static final CallableLoader instance = new CallableLoader();

	private CallableLoader()
	{ }

	public static Callable get()
	{
		return instance;
	}

	@Override
	public Object call()
	{
		return MakeupLib.fetchState();
	}
}
