package com.renvivel.mcsdk;

/**
 * Applies the same makeupCam and config to every item; each item must be an io.reactivex.c.a_2.
 */
final class EffectConfigMapper implements io.reactivex.b.g {
	private final MakeupCamInternal makeupCam;
	private final EffectConfig config;

	private EffectConfigMapper(MakeupCamInternal makeupCam, EffectConfig config) {
		this.makeupCam = makeupCam;
		this.config = config;
	}

	public static io.reactivex.b.g create(MakeupCamInternal makeupCam, EffectConfig config) {
		return new EffectConfigMapper(makeupCam, config);
	}

	@Override
	public Object a(Object group) {
		return MakeupCamInternal.applyEffectConfig(makeupCam, config, (io.reactivex.c.a_2) group);
	}
}
