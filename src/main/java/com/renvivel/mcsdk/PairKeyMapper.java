package com.renvivel.mcsdk;

import android.util.Pair;

/**
 * Holds no state, so the singleton is reused. Each input must be an android.util.Pair.
 */
final class PairKeyMapper implements io.reactivex.b.g {
	private static final PairKeyMapper INSTANCE = new PairKeyMapper();

	private PairKeyMapper() {
	}

	public static io.reactivex.b.g getInstance() {
		return INSTANCE;
	}

	@Override
	public Object a(Object pair) {
		return MakeupCamInternal.getPairKey((Pair) pair);
	}
}
