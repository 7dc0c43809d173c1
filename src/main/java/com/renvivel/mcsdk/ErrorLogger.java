package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class ErrorLogger implements io.reactivex.b.g
{
	private static final ErrorLogger instance = new ErrorLogger();

	private ErrorLogger()
	{ }

	public static io.reactivex.b.g get()
	{
		return instance;
	}

	@Override
	public Object a(Object o)
	{
		// Input must be a Throwable; the return value comes from logError.
		return MakeupLib.logError((Throwable)o);
	}
}
