/*
 * Singleton Function that casts its input to Throwable and returns MakeupLib.logError's result for
 * it, sharing one instance across callers.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class ErrorLogger implements io.reactivex.functions.Function
{
	private static final ErrorLogger instance = new ErrorLogger();

	private ErrorLogger()
	{ }

	public static io.reactivex.functions.Function get()
	{
		return instance;
	}

	@Override
	public Object apply(Object o)
	{
		return MakeupLib.logError((Throwable)o);
	}
}
