/*
 * Singleton Function casting its input to String and returning MakeupLib.toGuid of it; non-String
 * inputs fail with ClassCastException.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class StringMapper implements io.reactivex.functions.Function
{
	private static final StringMapper instance = new StringMapper();

	private StringMapper()
	{ }

	public static io.reactivex.functions.Function get()
	{
		return instance;
	}

	@Override
	public Object apply(Object o)
	{
		return MakeupLib.toGuid((String)o);
	}
}
