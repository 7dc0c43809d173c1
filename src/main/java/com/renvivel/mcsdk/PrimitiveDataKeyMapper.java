/*
 * Stateless Guava Function, shared through one instance, that maps a YMKPrimitiveData.DataEntry to
 * its key from MakeupCamInternal.getPrimitiveDataKey. It is paired in form with
 * PrimitiveDataMapper.
 */
package com.renvivel.mcsdk;

import com.pf.ymk.model.YMKPrimitiveData;

final class PrimitiveDataKeyMapper implements com.google.common.base.Function {
	private static final PrimitiveDataKeyMapper INSTANCE = new PrimitiveDataKeyMapper();

	private PrimitiveDataKeyMapper() {
	}

	public static com.google.common.base.Function getInstance() {
		return INSTANCE;
	}

	@Override
	public Object apply(Object data) {
		return MakeupCamInternal.getPrimitiveDataKey((YMKPrimitiveData.DataEntry) data);
	}
}
