/*
 * Stateless Guava Function, shared through one instance, that maps a MakeupEffectID to the key
 * from MakeupCamInternal.effectIdKey.
 */
package com.renvivel.mcsdk;

final class EffectIdMapper implements com.google.common.base.Function {
	private static final EffectIdMapper INSTANCE = new EffectIdMapper();

	private EffectIdMapper() {
	}

	public static com.google.common.base.Function getInstance() {
		return INSTANCE;
	}

	@Override
	public Object apply(Object effectId) {
		return MakeupCamInternal.effectIdKey((MakeupEffectID) effectId);
	}
}
