/*
 * Same form as ApplyResultConsumer, but each apply result goes to
 * MakeupCamInternal.notifyApplyResultSuccess, so the two consumers are not interchangeable.
 */
package com.renvivel.mcsdk;

import com.pf.makeupcam.camera.ApplyEffectCtrl;

final class ApplyResultNotifier implements io.reactivex.functions.Consumer {
	private final MakeupCam.Callback callback;

	private ApplyResultNotifier(MakeupCam.Callback callback) {
		this.callback = callback;
	}

	public static io.reactivex.functions.Consumer create(MakeupCam.Callback callback) {
		return new ApplyResultNotifier(callback);
	}

	@Override
	public void accept(Object result) {
		// The item must be an ApplyEffectCtrl.ApplyResult or the cast throws.
		MakeupCamInternal.notifyApplyResultSuccess(callback, (ApplyEffectCtrl.ApplyResult) result);
	}
}
