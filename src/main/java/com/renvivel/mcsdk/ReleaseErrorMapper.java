/*
 * Shared Function that casts its input to Throwable and returns MakeupLib.mapReleaseError's result
 * for it; non-Throwable inputs fail the cast.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class ReleaseErrorMapper implements io.reactivex.functions.Function
{
	private static final ReleaseErrorMapper instance = new ReleaseErrorMapper();

	private ReleaseErrorMapper()
	{ }

	public static io.reactivex.functions.Function get()
	{
		return instance;
	}

	@Override
	public Object apply(Object o)
	{
		return MakeupLib.mapReleaseError((Throwable)o);
	}
}
