/*
 * Stateless RxJava Function, shared through one instance, that maps each MakeupEffectID to the
 * value MakeupCamInternal.retrieveEffectId returns.
 */
package com.renvivel.mcsdk;

final class EffectIdRetrieveMapper implements io.reactivex.functions.Function {

	private static final EffectIdRetrieveMapper INSTANCE = new EffectIdRetrieveMapper();

	private EffectIdRetrieveMapper() {
	}

	public static io.reactivex.functions.Function getInstance() {
		return INSTANCE;
	}

	@Override
	public Object apply(Object effectId) {
		return MakeupCamInternal.retrieveEffectId((MakeupEffectID) effectId);
	}
}
