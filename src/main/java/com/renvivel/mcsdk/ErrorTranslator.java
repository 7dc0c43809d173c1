/*
 * Singleton Function whose apply casts the input to Throwable and returns MakeupLib.translateError
 * of it; the instance holds no state and is shared.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class ErrorTranslator implements io.reactivex.functions.Function
{
	private static final ErrorTranslator instance = new ErrorTranslator();

	private ErrorTranslator()
	{ }

	public static io.reactivex.functions.Function get()
	{
		return instance;
	}

	@Override
	public Object apply(Object o)
	{
		return MakeupLib.translateError((Throwable)o);
	}
}
