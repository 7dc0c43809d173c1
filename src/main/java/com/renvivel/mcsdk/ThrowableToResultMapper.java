package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class ThrowableToResultMapper implements io.reactivex.b.g
{
	private static final ThrowableToResultMapper instance = new ThrowableToResultMapper();

	private ThrowableToResultMapper()
	{ }

	public static io.reactivex.b.g get()
	{
		return instance;
	}

	@Override
	public Object a(Object o)
	{
		// Input must be a Throwable; the returned object is whatever MakeupLib.mapErrorToResult
		// produces.
		return MakeupLib.mapErrorToResult((Throwable)o);
	}
}
