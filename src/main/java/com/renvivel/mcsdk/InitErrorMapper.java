/*
 * Singleton Function that casts its argument to Throwable and returns MakeupLib.mapInitErrorCode
 * for it; any other input type fails the cast.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class InitErrorMapper implements io.reactivex.functions.Function
{
	private static final InitErrorMapper instance = new InitErrorMapper();

	private InitErrorMapper()
	{ }

	public static io.reactivex.functions.Function get()
	{
		return instance;
	}

	@Override
	public Object apply(Object o)
	{
		return MakeupLib.mapInitErrorCode((Throwable)o);
	}
}
