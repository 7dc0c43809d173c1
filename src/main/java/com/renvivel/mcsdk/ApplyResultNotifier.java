package com.renvivel.mcsdk;

import com.pf.makeupcam.camera.ApplyEffectCtrl;

/**
 * Sends each ApplyEffectCtrl.ApplyResult to notifyApplyResultSuccess, using the callback given at
 * creation.
 */
final class ApplyResultNotifier implements io.reactivex.b.f {
	private final MakeupCam.Callback callback;

	private ApplyResultNotifier(MakeupCam.Callback callback) {
		this.callback = callback;
	}

	public static io.reactivex.b.f create(MakeupCam.Callback callback) {
		return new ApplyResultNotifier(callback);
	}

	@Override
	public void a(Object result) {
		MakeupCamInternal.notifyApplyResultSuccess(callback, (ApplyEffectCtrl.ApplyResult) result);
	}
}
