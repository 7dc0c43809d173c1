package com.renvivel.mcsdk;

import android.util.Pair;

/**
 * Uses one EffectConfig for every pair it maps; each input must be a Pair.
 */
final class EffectPairMapper implements com.google.common.base.c {
	private final EffectConfig config;

	private EffectPairMapper(EffectConfig config) {
		this.config = config;
	}

	public static com.google.common.base.c create(EffectConfig config) {
		return new EffectPairMapper(config);
	}

	@Override
	public Object a(Object pair) {
		return MakeupCamInternal.buildEffectPair(config, (Pair) pair);
	}
}
