/*
 * Defers a captured Boolean to MakeupLib.wrapBoolean, so the wrapping happens only when call()
 * runs rather than at construction.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

/**
 * Used internally.
 */
final class BooleanCallable implements Callable
{
	private final Boolean value;

	private BooleanCallable(Boolean value)
	{
		this.value = value;
	}

	public static Callable create(Boolean value)
	{
		return new BooleanCallable(value);
	}

	@Override
	public Object call()
	{
		return MakeupLib.wrapBoolean(value);
	}
}
