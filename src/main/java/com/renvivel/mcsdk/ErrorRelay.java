package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class ErrorRelay implements io.reactivex.b.g
{
	private static final ErrorRelay instance = new ErrorRelay();

	private ErrorRelay()
	{ }

	public static io.reactivex.b.g get()
	{
		return instance;
	}

	@Override
	public Object a(Object o)
	{
		// Input must be a Throwable; relayError decides the returned object.
		return MakeupLib.relayError((Throwable)o);
	}
}
