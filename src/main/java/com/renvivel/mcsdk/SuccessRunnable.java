/*
 * Runnable with the same behavior as SuccessNotifier: each run calls onSuccess on the captured
 * callback.
 */
package com.renvivel.mcsdk;

final class SuccessRunnable implements Runnable {
	private final MakeupCam.Callback callback;

	private SuccessRunnable(MakeupCam.Callback callback) {
		this.callback = callback;
	}

	public static Runnable create(MakeupCam.Callback callback) {
		return new SuccessRunnable(callback);
	}

	@Override
	public void run() {
		callback.onSuccess();
	}
}
