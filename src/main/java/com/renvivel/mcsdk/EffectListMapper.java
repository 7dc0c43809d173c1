package com.renvivel.mcsdk;

import java.util.List;

/**
 * Used internally.
 */
final class EffectListMapper implements io.reactivex.b.g
{
	private static final EffectListMapper instance = new EffectListMapper();

	private EffectListMapper()
	{ }

	public static io.reactivex.b.g get()
	{
		return instance;
	}

	@Override
	public Object a(Object o)
	{
		// Input must be a List; lookup order is decided by ApplyEffectUtility, not here.
		return ApplyEffectUtility.queryCacheFirstThenUpdateSets((List)o);
	}
}
