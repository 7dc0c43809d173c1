package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class ErrorPropagator implements io.reactivex.b.g
{
	private static final ErrorPropagator instance = new ErrorPropagator();

	private ErrorPropagator()
	{ }

	public static io.reactivex.b.g get()
	{
		return instance;
	}

	@Override
	public Object a(Object o)
	{
		// Input must be a Throwable; propagateError decides what is returned.
		return MakeupLib.propagateError((Throwable)o);
	}
}
