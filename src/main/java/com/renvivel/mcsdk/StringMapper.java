package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class StringMapper implements io.reactivex.b.g
{
	private static final StringMapper instance = new StringMapper();

	private StringMapper()
	{ }

	public static io.reactivex.b.g get()
	{
		return instance;
	}

	@Override
	public Object a(Object o)
	{
		// Input must be a String; conversion is done by MakeupLib.toGuid.
		return MakeupLib.toGuid((String)o);
	}
}
