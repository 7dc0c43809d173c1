/*
 * Routes stream errors from a download request to MakeupCamInternal.handleDownloadError, along
 * with the url and callback of that request.
 */
package com.renvivel.mcsdk;

final class DownloadErrorConsumer3 implements io.reactivex.functions.Consumer {
	private final String url;
	private final MakeupCam.DownloadAndApplyCallback callback;

	private DownloadErrorConsumer3(String url,
		  						   MakeupCam.DownloadAndApplyCallback callback) {
		this.url = url;
		this.callback = callback;
	}

	public static io.reactivex.functions.Consumer create(String url,
							 MakeupCam.DownloadAndApplyCallback callback) {
		return new DownloadErrorConsumer3(url, callback);
	}

	@Override
	public void accept(Object item) {
		// The item must be a Throwable, as RxJava error consumers receive; anything else fails the
		// cast.
		MakeupCamInternal.handleDownloadError(url, callback, (Throwable) item);
	}
}
