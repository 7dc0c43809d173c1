/*
 * Shared BiConsumer that casts its first argument to Map and its second to SkuSetInfo, then calls
 * SkuHandler.putSkuSetInfo with both, so it can serve where RxJava takes a BiConsumer, such as
 * collect.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse;

import java.util.Map;

/**
 * Used internally.
 */
final class SkuMapConsumer implements io.reactivex.functions.BiConsumer
{
	private static final SkuMapConsumer instance = new SkuMapConsumer();

	private SkuMapConsumer()
	{ }

	public static io.reactivex.functions.BiConsumer get()
	{
		return instance;
	}

	@Override
	public void accept(Object o, Object o2)
	{
		SkuHandler.putSkuSetInfo((Map)o, (SkuSetResponse.SkuSetInfo)o2);
	}
}
