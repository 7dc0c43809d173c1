/*
 * Singleton Runnable that calls ProductMappingUtility.reset() on each run and holds no state of
 * its own.
 */
package com.renvivel.mcsdk;

/**
 * Used internally.
 */
final class ProductMappingReset implements Runnable
{
	private static final ProductMappingReset instance = new ProductMappingReset();

	private ProductMappingReset()
	{ }

	public static Runnable get()
	{
		return instance;
	}

	@Override
	public void run()
	{
		ProductMappingUtility.reset();
	}
}
