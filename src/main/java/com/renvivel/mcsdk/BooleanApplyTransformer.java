/*
 * Packs a camera, flag and type so they can be supplied where a SingleTransformer is expected,
 * such as Single.compose. The Single returned is whatever MakeupCamInternal.applyBoolean builds
 * from the upstream.
 */
package com.renvivel.mcsdk;

final class BooleanApplyTransformer implements io.reactivex.SingleTransformer {
	private final MakeupCamInternal makeupCam;
	private final boolean enabled;
	private final int type;

	private BooleanApplyTransformer(MakeupCamInternal makeupCam, boolean enabled, int type) {
		this.makeupCam = makeupCam;
		this.enabled = enabled;
		this.type = type;
	}

	public static io.reactivex.SingleTransformer create(MakeupCamInternal makeupCam, boolean enabled, int type) {
		return new BooleanApplyTransformer(makeupCam, enabled, type);
	}

	@Override
	public io.reactivex.SingleSource apply(io.reactivex.Single upstream) {
		// The same captured values are reused for every upstream this transformer is applied to.
		return MakeupCamInternal.applyBoolean(makeupCam, enabled, type, upstream);
	}
}
