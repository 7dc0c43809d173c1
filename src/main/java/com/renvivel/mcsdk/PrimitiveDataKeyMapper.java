package com.renvivel.mcsdk;

import com.pf.ymk.model.YMKPrimitiveData;

/**
 * Holds no state and maps each YMKPrimitiveData.DataEntry through getPrimitiveDataKey; other types
 * throw.
 */
final class PrimitiveDataKeyMapper implements com.google.common.base.c {
	private static final PrimitiveDataKeyMapper INSTANCE = new PrimitiveDataKeyMapper();

	private PrimitiveDataKeyMapper() {
	}

	public static com.google.common.base.c getInstance() {
		return INSTANCE;
	}

	@Override
	public Object a(Object data) {
		return MakeupCamInternal.getPrimitiveDataKey((YMKPrimitiveData.DataEntry) data);
	}
}
