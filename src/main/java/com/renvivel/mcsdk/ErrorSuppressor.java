/*
 * Stateless singleton Function handing a Throwable to MakeupLib.suppressError and returning its
 * value; the cast throws ClassCastException for any other input type.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class ErrorSuppressor implements io.reactivex.functions.Function
{
	private static final ErrorSuppressor instance = new ErrorSuppressor();

	private ErrorSuppressor()
	{ }

	public static io.reactivex.functions.Function get()
	{
		return instance;
	}

	@Override
	public Object apply(Object o)
	{
		return MakeupLib.suppressError((Throwable)o);
	}
}
