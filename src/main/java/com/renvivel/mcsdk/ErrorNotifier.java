/*
 * Error consumer like ErrorConsumer2, but it routes each Throwable to
 * MakeupCamInternal.notifyErrorFailure instead.
 */
package com.renvivel.mcsdk;

final class ErrorNotifier implements io.reactivex.functions.Consumer {
	private final MakeupCam.Callback callback;

	private ErrorNotifier(MakeupCam.Callback callback) {
		this.callback = callback;
	}

	public static io.reactivex.functions.Consumer create(MakeupCam.Callback callback) {
		return new ErrorNotifier(callback);
	}

	@Override
	public void accept(Object error) {
		MakeupCamInternal.notifyErrorFailure(callback, (Throwable) error);
	}
}
