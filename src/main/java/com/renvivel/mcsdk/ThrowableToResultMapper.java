/*
 * Stateless singleton Function passing a Throwable to MakeupLib.mapErrorToResult and returning
 * that value; any other input type fails the cast.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class ThrowableToResultMapper implements io.reactivex.functions.Function
{
	private static final ThrowableToResultMapper instance = new ThrowableToResultMapper();

	private ThrowableToResultMapper()
	{ }

	public static io.reactivex.functions.Function get()
	{
		return instance;
	}

	@Override
	public Object apply(Object o)
	{
		return MakeupLib.mapErrorToResult((Throwable)o);
	}
}
