package com.renvivel.mcsdk;

/**
 * Holds no state, so the singleton is reused. Each input is cast to MakeupEffectID on every call.
 */
final class EffectIdRetrieveMapper implements io.reactivex.b.g {

	private static final EffectIdRetrieveMapper INSTANCE = new EffectIdRetrieveMapper();

	private EffectIdRetrieveMapper() {
	}

	public static io.reactivex.b.g getInstance() {
		return INSTANCE;
	}

	@Override
	public Object a(Object effectId) {
		return MakeupCamInternal.retrieveEffectId((MakeupEffectID) effectId);
	}
}
