/*
 * Stateless RxJava Function, shared through one instance, that turns each SkuResult into the value
 * SkuHandler.mapSkuResult returns.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.sku.SkuResult;

final class SkuDjMapper implements io.reactivex.functions.Function {
	private static final SkuDjMapper INSTANCE = new SkuDjMapper();

	private SkuDjMapper() {
	}

	public static io.reactivex.functions.Function getInstance() {
		return INSTANCE;
	}

	@Override
	public Object apply(Object item) {
		return SkuHandler.mapSkuResult((SkuResult) item);
	}
}
