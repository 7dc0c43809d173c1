/*
 * Stateless shared Function that casts its input to Boolean and returns MakeupLib.toBooleanResult
 * of it; a non-Boolean input fails with ClassCastException.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class BooleanResultMapper implements io.reactivex.functions.Function
{
	private static final BooleanResultMapper instance = new BooleanResultMapper();

	private BooleanResultMapper()
	{ }

	public static io.reactivex.functions.Function get()
	{
		return instance;
	}

	@Override
	public Object apply(Object o)
	{
		return MakeupLib.toBooleanResult((Boolean)o);
	}
}
