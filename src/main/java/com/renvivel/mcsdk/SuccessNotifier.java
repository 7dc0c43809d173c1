/*
 * Runnable that calls onSuccess on a callback captured at creation each time it runs.
 */
package com.renvivel.mcsdk;

final class SuccessNotifier implements Runnable {
	private final MakeupCam.Callback callback;

	private SuccessNotifier(MakeupCam.Callback callback) {
		this.callback = callback;
	}

	public static Runnable create(MakeupCam.Callback callback) {
		return new SuccessNotifier(callback);
	}

	@Override
	public void run() {
		// A null callback is only detected here, as a NullPointerException.
		callback.onSuccess();
	}
}
