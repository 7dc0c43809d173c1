/*
 * Stateless Guava Function, shared through one instance; a non-MakeupEffectID input fails the
 * cast, while others are passed to MakeupCamInternal.transformEffectId.
 */
package com.renvivel.mcsdk;

final class EffectIdTransformMapper implements com.google.common.base.Function {
	private static final EffectIdTransformMapper INSTANCE = new EffectIdTransformMapper();

	private EffectIdTransformMapper() {
	}

	public static com.google.common.base.Function getInstance() {
		return INSTANCE;
	}

	@Override
	public Object apply(Object effectId) {
		return MakeupCamInternal.transformEffectId((MakeupEffectID) effectId);
	}
}
