/*
 * Stateless Guava Predicate, shared through one instance, that accepts an android.util.Pair only
 * when MakeupCamInternal.isValidPair returns true.
 */
package com.renvivel.mcsdk;

import android.util.Pair;

final class PairPredicate2 implements com.google.common.base.Predicate {
	private static final PairPredicate2 INSTANCE = new PairPredicate2();

	private PairPredicate2() {
	}

	public static com.google.common.base.Predicate getInstance() {
		return INSTANCE;
	}

	@Override
	public boolean apply(Object pair) {
		return MakeupCamInternal.isValidPair((Pair) pair);
	}
}
