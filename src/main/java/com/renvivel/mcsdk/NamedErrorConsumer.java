/*
 * Error counterpart of NamedApplyConsumer: each Throwable goes to
 * MakeupCamInternal.notifyNamedError with the same kind of name and callback pair.
 */
package com.renvivel.mcsdk;

final class NamedErrorConsumer implements io.reactivex.functions.Consumer {
	private final String name;
	private final MakeupCam.Callback callback;

	private NamedErrorConsumer(String name, MakeupCam.Callback callback) {
		this.name = name;
		this.callback = callback;
	}

	public static io.reactivex.functions.Consumer create(String name, MakeupCam.Callback callback) {
		return new NamedErrorConsumer(name, callback);
	}

	@Override
	public void accept(Object throwable) {
		// A non-Throwable item fails this cast.
		MakeupCamInternal.notifyNamedError(name, callback, (Throwable) throwable);
	}
}
