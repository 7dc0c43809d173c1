/*
 * Stateless RxJava Function, shared through one instance, that turns a List into
 * SkuHandler.mapToSkuGuids of it.
 */
package com.renvivel.mcsdk;

import java.util.List;

final class SkuListMapper implements io.reactivex.functions.Function {
	private static final SkuListMapper INSTANCE = new SkuListMapper();

	private SkuListMapper() {
	}

	public static io.reactivex.functions.Function getInstance() {
		return INSTANCE;
	}

	@Override
	public Object apply(Object list) {
		return SkuHandler.mapToSkuGuids((List) list);
	}
}
