package com.renvivel.mcsdk;

import com.pf.makeupcam.camera.ApplyEffectCtrl;

/**
 * Forwards each ApplyEffectCtrl.ApplyResult to notifyApplyResult with the callback fixed at
 * creation.
 */
final class ApplyResultConsumer implements io.reactivex.b.f {
	private final MakeupCam.Callback callback;

	private ApplyResultConsumer(MakeupCam.Callback callback) {
		this.callback = callback;
	}

	public static io.reactivex.b.f create(MakeupCam.Callback callback) {
		return new ApplyResultConsumer(callback);
	}

	@Override
	public void a(Object result) {
		MakeupCamInternal.notifyApplyResult(callback, (ApplyEffectCtrl.ApplyResult) result);
	}
}
