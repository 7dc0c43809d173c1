/*
 * Stateless Guava Predicate, shared through one instance, that keeps a MakeupEffectID when
 * MakeupCamInternal.isEffectIdValid returns true.
 */
package com.renvivel.mcsdk;

final class EffectIdPredicate implements com.google.common.base.Predicate {
	private static final EffectIdPredicate INSTANCE = new EffectIdPredicate();

	private EffectIdPredicate() {
	}

	public static com.google.common.base.Predicate getInstance() {
		return INSTANCE;
	}

	@Override
	public boolean apply(Object effectId) {
		return MakeupCamInternal.isEffectIdValid((MakeupEffectID) effectId);
	}
}
