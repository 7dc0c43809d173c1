/*
 * Callable that passes the Boolean captured by create to MakeupLib.getBooleanValue each time it is
 * called and returns that result.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

/**
 * Used internally.
 */
final class BooleanResultCallable implements Callable
{
	private final Boolean value;

	private BooleanResultCallable(Boolean value)
	{
		this.value = value;
	}

	public static Callable create(Boolean value)
	{
		return new BooleanResultCallable(value);
	}

	@Override
	public Object call()
	{
		return MakeupLib.getBooleanValue(value);
	}
}
