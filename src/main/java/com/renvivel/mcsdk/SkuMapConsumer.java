package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse;

import java.util.Map;

/**
 * Used internally.
 */
final class SkuMapConsumer implements io.reactivex.b.b_2
{
	private static final SkuMapConsumer instance = new SkuMapConsumer();

	private SkuMapConsumer()
	{ }

	public static io.reactivex.b.b_2 get()
	{
		return instance;
	}

	@Override
	public void a(Object o, Object o2)
	{
		// First argument must be a Map and second a SkuSetInfo; wrong types throw
		// ClassCastException.
		SkuHandler.putSkuSetInfo((Map)o, (SkuSetResponse.SkuSetInfo)o2);
	}
}
