package com.renvivel.mcsdk;

/**
 * Holds no state, so getInstance always returns the same object. Input must be a MakeupEffectID.
 */
final class EffectIdTransformMapper implements com.google.common.base.c {
	private static final EffectIdTransformMapper INSTANCE = new EffectIdTransformMapper();

	private EffectIdTransformMapper() {
	}

	public static com.google.common.base.c getInstance() {
		return INSTANCE;
	}

	@Override
	public Object a(Object effectId) {
		return MakeupCamInternal.transformEffectId((MakeupEffectID) effectId);
	}
}
