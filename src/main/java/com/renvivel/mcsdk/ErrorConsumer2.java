/*
 * Error consumer that passes each Throwable, with the captured callback, to
 * MakeupCamInternal.notifyError.
 */
package com.renvivel.mcsdk;

final class ErrorConsumer2 implements io.reactivex.functions.Consumer {
	private final MakeupCam.Callback callback;

	private ErrorConsumer2(MakeupCam.Callback callback) {
		this.callback = callback;
	}

	public static io.reactivex.functions.Consumer create(MakeupCam.Callback callback) {
		return new ErrorConsumer2(callback);
	}

	@Override
	public void accept(Object error) {
		MakeupCamInternal.notifyError(callback, (Throwable) error);
	}
}
