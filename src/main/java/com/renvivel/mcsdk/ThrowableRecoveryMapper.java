package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class ThrowableRecoveryMapper implements io.reactivex.b.g
{
	private static final ThrowableRecoveryMapper instance = new ThrowableRecoveryMapper();

	private ThrowableRecoveryMapper()
	{ }

	public static io.reactivex.b.g get()
	{
		return instance;
	}

	@Override
	public Object a(Object o)
	{
		// The argument must be a Throwable; the mapped value comes entirely from
		// MakeupLib.mapErrorCode.
		return MakeupLib.mapErrorCode((Throwable)o);
	}
}
