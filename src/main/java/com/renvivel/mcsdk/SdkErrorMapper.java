/*
 * Singleton Function casting its input to Throwable and returning MakeupLib.mapSdkError for it; it
 * keeps no state and is shared.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class SdkErrorMapper implements io.reactivex.functions.Function
{
	private static final SdkErrorMapper instance = new SdkErrorMapper();

	private SdkErrorMapper()
	{ }

	public static io.reactivex.functions.Function get()
	{
		return instance;
	}

	@Override
	public Object apply(Object o)
	{
		return MakeupLib.mapSdkError((Throwable)o);
	}
}
