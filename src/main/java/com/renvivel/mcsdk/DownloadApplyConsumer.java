/*
 * Forwards each apply result from a download-and-apply stream to
 * MakeupCamInternal.applyDownloadedLook. The url and callback are fixed at creation, so results
 * stay tied to the request that started them.
 */
package com.renvivel.mcsdk;

import com.pf.makeupcam.camera.ApplyEffectCtrl;

final class DownloadApplyConsumer implements io.reactivex.functions.Consumer {
	private final String url;
	private final MakeupCam.DownloadAndApplyCallback callback;

	private DownloadApplyConsumer(String url, MakeupCam.DownloadAndApplyCallback callback) {
		this.url = url;
		this.callback = callback;
	}

	public static io.reactivex.functions.Consumer create(String url,
							 MakeupCam.DownloadAndApplyCallback callback) {
		return new DownloadApplyConsumer(url, callback);
	}


	@Override
	public void accept(Object item) {
		// The cast requires an ApplyEffectCtrl.ApplyResult; any other item throws
		// ClassCastException.
		MakeupCamInternal.applyDownloadedLook(url, callback, (ApplyEffectCtrl.ApplyResult) item);
	}
}
