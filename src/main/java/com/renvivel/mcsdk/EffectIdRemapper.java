/*
 * Stateless RxJava Function, shared through one instance, that turns each MakeupEffectID into the
 * result of MakeupCamInternal.remapEffectId.
 */
package com.renvivel.mcsdk;

final class EffectIdRemapper implements io.reactivex.functions.Function {

	private static final EffectIdRemapper INSTANCE = new EffectIdRemapper();

	private EffectIdRemapper() {
	}

	public static io.reactivex.functions.Function getInstance() {
		return INSTANCE;
	}

	@Override
	public Object apply(Object effectId) {
		return MakeupCamInternal.remapEffectId((MakeupEffectID) effectId);
	}
}
