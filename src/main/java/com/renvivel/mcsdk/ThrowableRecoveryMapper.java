/*
 * Singleton Function that casts its input to Throwable and returns MakeupLib.mapErrorCode for it,
 * fitting an RxJava step that maps an error to a value.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class ThrowableRecoveryMapper implements io.reactivex.functions.Function
{
	private static final ThrowableRecoveryMapper instance = new ThrowableRecoveryMapper();

	private ThrowableRecoveryMapper()
	{ }

	public static io.reactivex.functions.Function get()
	{
		return instance;
	}

	@Override
	public Object apply(Object o)
	{
		return MakeupLib.mapErrorCode((Throwable)o);
	}
}
