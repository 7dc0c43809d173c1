package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

/**
 * clearAllEffects runs on each call, not on create; the call returns null.
 */
final class InternalCallable implements Callable {
	private final MakeupCamInternal makeupCam;

	private InternalCallable(MakeupCamInternal makeupCam) {
		this.makeupCam = makeupCam;
	}

	public static Callable create(MakeupCamInternal makeupCam) {
		return new InternalCallable(makeupCam);
	}

	@Override
	public Object call() {
		makeupCam.clearAllEffects();
		return null;
	}
}
