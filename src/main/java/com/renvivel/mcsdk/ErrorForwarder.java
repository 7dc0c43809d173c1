package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class ErrorForwarder implements io.reactivex.b.g
{
	private static final ErrorForwarder instance = new ErrorForwarder();

	private ErrorForwarder()
	{ }

	public static io.reactivex.b.g get()
	{
		return instance;
	}

	@Override
	public Object a(Object o)
	{
		// The input must be a Throwable; the result comes from forwardError.
		return MakeupLib.forwardError((Throwable)o);
	}
}
