/*
 * Stateless Guava Function, shared through one instance, that maps a YMKPrimitiveData.DataEntry to
 * the value MakeupCamInternal.getPrimitiveData returns.
 */
package com.renvivel.mcsdk;

import com.pf.ymk.model.YMKPrimitiveData;

final class PrimitiveDataMapper implements com.google.common.base.Function {
	private static final PrimitiveDataMapper INSTANCE = new PrimitiveDataMapper();

	private PrimitiveDataMapper() {
	}

	public static com.google.common.base.Function getInstance() {
		return INSTANCE;
	}

	@Override
	public Object apply(Object data) {
		return MakeupCamInternal.getPrimitiveData((YMKPrimitiveData.DataEntry) data);
	}
}
