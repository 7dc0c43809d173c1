package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class StringResolver implements io.reactivex.b.g
{
	private static final StringResolver instance = new StringResolver();

	private StringResolver()
	{ }

	public static io.reactivex.b.g get()
	{
		return instance;
	}

	@Override
	public Object a(Object o)
	{
		// Input must be a String; resolveStringValue decides the returned value.
		return MakeupLib.resolveStringValue((String)o);
	}
}
