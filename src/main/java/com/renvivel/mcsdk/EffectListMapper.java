/*
 * Shared Function that casts its input to a raw List and returns
 * ApplyEffectUtility.queryCacheFirstThenUpdateSets for it; a non-List input fails the cast.
 */
package com.renvivel.mcsdk;

import java.util.List;

/**
 * Used internally.
 */
final class EffectListMapper implements io.reactivex.functions.Function
{
	private static final EffectListMapper instance = new EffectListMapper();

	private EffectListMapper()
	{ }

	public static io.reactivex.functions.Function get()
	{
		return instance;
	}

	@Override
	public Object apply(Object o)
	{
		return ApplyEffectUtility.queryCacheFirstThenUpdateSets((List)o);
	}
}
