/*
 * SingleTransformer holding only a camera; any upstream Single it receives is rebuilt by
 * MakeupCamInternal.makeupCamTransform.
 */
package com.renvivel.mcsdk;

final class MakeupCamTransformer implements io.reactivex.SingleTransformer {
	private final MakeupCamInternal makeupCam;

	private MakeupCamTransformer(MakeupCamInternal makeupCam) {
		this.makeupCam = makeupCam;
	}

	public static io.reactivex.SingleTransformer create(MakeupCamInternal makeupCam) {
		return new MakeupCamTransformer(makeupCam);
	}

	@Override
	public io.reactivex.SingleSource apply(io.reactivex.Single upstream) {
		return MakeupCamInternal.makeupCamTransform(makeupCam, upstream);
	}
}
