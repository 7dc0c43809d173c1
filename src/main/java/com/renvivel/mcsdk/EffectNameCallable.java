/*
 * Callable that defers MakeupCamInternal.getEffectName for a fixed name until call() runs,
 * returning whatever that lookup gives on each call.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

final class EffectNameCallable implements Callable {

	private final String name;

	private EffectNameCallable(String name) {
		this.name = name;
	}

	public static Callable create(String name) {
		return new EffectNameCallable(name);
	}

	@Override
	public Object call() {
		return MakeupCamInternal.getEffectName(name);
	}
}
