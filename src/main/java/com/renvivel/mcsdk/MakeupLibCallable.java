/*
 * Stateless shared Callable whose call() returns MakeupLib.loadResult(), deferring that load until
 * the Callable is actually invoked.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

/**
 * Used internally.
 */
final class MakeupLibCallable implements Callable
{
	private static final MakeupLibCallable instance = new MakeupLibCallable();

	private MakeupLibCallable()
	{ }

	public static Callable get()
	{
		return instance;
	}

	@Override
	public Object call()
	{
		return MakeupLib.loadResult();
	}
}
