/*
 * Forwards each apply result to MakeupCamInternal.applyNamedResult, tagged with the name and
 * callback captured at creation.
 */
package com.renvivel.mcsdk;

import com.pf.makeupcam.camera.ApplyEffectCtrl;

final class NamedApplyConsumer implements io.reactivex.functions.Consumer {
	private final String name;
	private final MakeupCam.Callback callback;

	private NamedApplyConsumer(String name, MakeupCam.Callback callback) {
		this.name = name;
		this.callback = callback;
	}

	public static io.reactivex.functions.Consumer create(String name, MakeupCam.Callback callback) {
		return new NamedApplyConsumer(name, callback);
	}

	@Override
	public void accept(Object item) {
		// The item must be an ApplyEffectCtrl.ApplyResult or the cast throws.
		MakeupCamInternal.applyNamedResult(name, callback, (ApplyEffectCtrl.ApplyResult) item);
	}
}
