/*
 * Shared Function that casts its input to a raw List and returns SkuHandler.mapSkuList of it; a
 * non-List input fails the cast.
 */
package com.renvivel.mcsdk;

import java.util.List;

/**
 * Used internally.
 */
final class SkuListMapper2 implements io.reactivex.functions.Function
{
	private static final SkuListMapper2 instance = new SkuListMapper2();

	private SkuListMapper2()
	{ }

	public static io.reactivex.functions.Function get()
	{
		return instance;
	}

	@Override
	public Object apply(Object o)
	{
		return SkuHandler.mapSkuList((List)o);
	}
}
