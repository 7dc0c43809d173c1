/*
 * Stateless RxJava Function, shared through one instance, that maps each android.util.Pair to the
 * key given by MakeupCamInternal.getPairKey.
 */
package com.renvivel.mcsdk;

import android.util.Pair;

final class PairKeyMapper implements io.reactivex.functions.Function {
	private static final PairKeyMapper INSTANCE = new PairKeyMapper();

	private PairKeyMapper() {
	}

	public static io.reactivex.functions.Function getInstance() {
		return INSTANCE;
	}

	@Override
	public Object apply(Object pair) {
		return MakeupCamInternal.getPairKey((Pair) pair);
	}
}
