package com.renvivel.mcsdk;

/**
 * Applies the same makeupCam and config to every item; each item must be an io.reactivex.observables.GroupedObservable.
 */
final class EffectConfigMapper implements io.reactivex.functions.Function {
	private final MakeupCamInternal makeupCam;
	private final EffectConfig config;

	private EffectConfigMapper(MakeupCamInternal makeupCam, EffectConfig config) {
		this.makeupCam = makeupCam;
		this.config = config;
	}

	public static io.reactivex.functions.Function create(MakeupCamInternal makeupCam, EffectConfig config) {
		return new EffectConfigMapper(makeupCam, config);
	}

	@Override
	public Object apply(Object group) {
		return MakeupCamInternal.applyEffectConfig(makeupCam, config, (io.reactivex.observables.GroupedObservable) group);
	}
}
