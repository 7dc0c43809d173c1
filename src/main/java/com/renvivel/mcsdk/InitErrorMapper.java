package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class InitErrorMapper implements io.reactivex.b.g
{
	private static final InitErrorMapper instance = new InitErrorMapper();

	private InitErrorMapper()
	{ }

	public static io.reactivex.b.g get()
	{
		return instance;
	}

	@Override
	public Object a(Object o)
	{
		// Input must be a Throwable; mapInitErrorCode supplies the returned value.
		return MakeupLib.mapInitErrorCode((Throwable)o);
	}
}
