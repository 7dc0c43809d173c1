/*
 * Shared Function that casts each input to String and returns MakeupLib.resolveStringValue for it;
 * the instance keeps no state.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class StringResolver implements io.reactivex.functions.Function
{
	private static final StringResolver instance = new StringResolver();

	private StringResolver()
	{ }

	public static io.reactivex.functions.Function get()
	{
		return instance;
	}

	@Override
	public Object apply(Object o)
	{
		return MakeupLib.resolveStringValue((String)o);
	}
}
