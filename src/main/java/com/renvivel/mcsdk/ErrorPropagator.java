/*
 * Shared Function that casts its argument to Throwable and returns whatever
 * MakeupLib.propagateError produces, so it can sit wherever RxJava takes a Function.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class ErrorPropagator implements io.reactivex.functions.Function
{
	private static final ErrorPropagator instance = new ErrorPropagator();

	private ErrorPropagator()
	{ }

	public static io.reactivex.functions.Function get()
	{
		return instance;
	}

	@Override
	public Object apply(Object o)
	{
		return MakeupLib.propagateError((Throwable)o);
	}
}
