package com.renvivel.mcsdk;

import java.util.List;

/**
 * Holds no state, so the singleton is reused. Each input must be a List and is cast on every call.
 */
final class SkuListMapper implements io.reactivex.b.g {
	private static final SkuListMapper INSTANCE = new SkuListMapper();

	private SkuListMapper() {
	}

	public static io.reactivex.b.g getInstance() {
		return INSTANCE;
	}

	@Override
	public Object a(Object list) {
		return SkuHandler.mapToSkuGuids((List) list);
	}
}
