/*
 * Stateless Guava Function, shared through one instance, that casts its input to List and returns
 * ProductMappingUtility.mapEffectIds applied to it.
 */
package com.renvivel.mcsdk;

import java.util.List;

final class ProductMappingMapper implements com.google.common.base.Function {
	private static final ProductMappingMapper INSTANCE = new ProductMappingMapper();

	private ProductMappingMapper() {
	}

	public static com.google.common.base.Function getInstance() {
		return INSTANCE;
	}

	@Override
	public Object apply(Object effectId) {
		return ProductMappingUtility.mapEffectIds((List) effectId);
	}
}
