/*
 * Stateless singleton Function passing a Throwable to MakeupLib.forwardError and returning that
 * result; inputs that are not Throwables fail the cast.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class ErrorForwarder implements io.reactivex.functions.Function
{
	private static final ErrorForwarder instance = new ErrorForwarder();

	private ErrorForwarder()
	{ }

	public static io.reactivex.functions.Function get()
	{
		return instance;
	}

	@Override
	public Object apply(Object o)
	{
		return MakeupLib.forwardError((Throwable)o);
	}
}
