package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class ReleaseErrorMapper implements io.reactivex.b.g
{
	private static final ReleaseErrorMapper instance = new ReleaseErrorMapper();

	private ReleaseErrorMapper()
	{ }

	public static io.reactivex.b.g get()
	{
		return instance;
	}

	@Override
	public Object a(Object o)
	{
		// Input must be a Throwable; mapReleaseError supplies the value returned.
		return MakeupLib.mapReleaseError((Throwable)o);
	}
}
