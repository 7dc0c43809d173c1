/*
 * Maps each emitted list to the result of MakeupCamInternal.mapEffectsWithConfig, using the
 * camera, type and effect config captured at creation.
 */
package com.renvivel.mcsdk;

import java.util.List;

final class SkuListMakeupMapper implements io.reactivex.functions.Function {
	private final MakeupCamInternal makeupCam;
	private final int type;
	private final EffectConfig config;

	private SkuListMakeupMapper(
			MakeupCamInternal makeupCam,
			int type,
			EffectConfig config) {
		this.makeupCam = makeupCam;
		this.type = type;
		this.config = config;
	}

	public static io.reactivex.functions.Function create(MakeupCamInternal makeupCam,
							 int type,
							 EffectConfig config) {
		return new SkuListMakeupMapper(makeupCam, type, config);
	}

	@Override
	public Object apply(Object pairs) {
		// The emitted item must be a List; its elements are not inspected here.
		return MakeupCamInternal.mapEffectsWithConfig(makeupCam, type, config, (List) pairs);
	}
}
