package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class ErrorSuppressor implements io.reactivex.b.g
{
	private static final ErrorSuppressor instance = new ErrorSuppressor();

	private ErrorSuppressor()
	{ }

	public static io.reactivex.b.g get()
	{
		return instance;
	}

	@Override
	public Object a(Object o)
	{
		// Input must be a Throwable; suppressError decides the returned value.
		return MakeupLib.suppressError((Throwable)o);
	}
}
