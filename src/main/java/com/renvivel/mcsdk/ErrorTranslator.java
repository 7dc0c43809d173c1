package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class ErrorTranslator implements io.reactivex.b.g
{
	private static final ErrorTranslator instance = new ErrorTranslator();

	private ErrorTranslator()
	{ }

	public static io.reactivex.b.g get()
	{
		return instance;
	}

	@Override
	public Object a(Object o)
	{
		// Casting null succeeds, so a null argument reaches translateError as null.
		return MakeupLib.translateError((Throwable)o);
	}
}
