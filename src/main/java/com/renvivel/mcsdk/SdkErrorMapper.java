package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class SdkErrorMapper implements io.reactivex.b.g
{
	private static final SdkErrorMapper instance = new SdkErrorMapper();

	private SdkErrorMapper()
	{ }

	public static io.reactivex.b.g get()
	{
		return instance;
	}

	@Override
	public Object a(Object o)
	{
		// Any non-Throwable input fails the cast before mapSdkError runs.
		return MakeupLib.mapSdkError((Throwable)o);
	}
}
