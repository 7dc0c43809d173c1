/*
 * Takes apply results from an RxJava stream and forwards each one, with the callback fixed at
 * creation, to MakeupCamInternal.notifyApplyResult.
 */
package com.renvivel.mcsdk;

import com.pf.makeupcam.camera.ApplyEffectCtrl;

final class ApplyResultConsumer implements io.reactivex.functions.Consumer {
	private final MakeupCam.Callback callback;

	private ApplyResultConsumer(MakeupCam.Callback callback) {
		this.callback = callback;
	}

	public static io.reactivex.functions.Consumer create(MakeupCam.Callback callback) {
		return new ApplyResultConsumer(callback);
	}

	@Override
	public void accept(Object result) {
		// An item of any other type fails this cast with ClassCastException.
		MakeupCamInternal.notifyApplyResult(callback, (ApplyEffectCtrl.ApplyResult) result);
	}
}
