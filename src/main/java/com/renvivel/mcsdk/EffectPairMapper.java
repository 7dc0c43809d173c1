/*
 * Guava Function that turns an android.util.Pair into the result of
 * MakeupCamInternal.buildEffectPair, with the same captured effect config each time.
 */
package com.renvivel.mcsdk;

import android.util.Pair;

final class EffectPairMapper implements com.google.common.base.Function {
	private final EffectConfig config;

	private EffectPairMapper(EffectConfig config) {
		this.config = config;
	}

	public static com.google.common.base.Function create(EffectConfig config) {
		return new EffectPairMapper(config);
	}

	@Override
	public Object apply(Object pair) {
		return MakeupCamInternal.buildEffectPair(config, (Pair) pair);
	}
}
