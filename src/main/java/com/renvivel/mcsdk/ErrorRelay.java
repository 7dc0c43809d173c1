/*
 * One shared instance casts each input to Throwable and returns MakeupLib.relayError's result; it
 * keeps no state, so the same instance can serve many streams.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class ErrorRelay implements io.reactivex.functions.Function
{
	private static final ErrorRelay instance = new ErrorRelay();

	private ErrorRelay()
	{ }

	public static io.reactivex.functions.Function get()
	{
		return instance;
	}

	@Override
	public Object apply(Object o)
	{
		return MakeupLib.relayError((Throwable)o);
	}
}
