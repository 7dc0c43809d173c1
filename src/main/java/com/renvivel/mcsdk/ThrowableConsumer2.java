/*
 * Error consumer that passes each Throwable, together with a captured list and callback, to
 * MakeupCamInternal.notifySkuError.
 */
package com.renvivel.mcsdk;

import java.util.List;

final class ThrowableConsumer2 implements io.reactivex.functions.Consumer {
	private final List list;
	private final MakeupCam.Callback callback;

	private ThrowableConsumer2(List list,
							   MakeupCam.Callback callback) {
		this.list = list;
		this.callback = callback;
	}

	public static io.reactivex.functions.Consumer create(List list,
							 MakeupCam.Callback callback) {
		return new ThrowableConsumer2(list, callback);
	}

	@Override
	public void accept(Object throwable) {
		// The error comes last, after the captured list and callback.
		MakeupCamInternal.notifySkuError(list, callback, (Throwable) throwable);
	}
}
