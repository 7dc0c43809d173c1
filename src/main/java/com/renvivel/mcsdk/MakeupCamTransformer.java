package com.renvivel.mcsdk;

/**
 * Only captures makeupCam; all the work happens in makeupCamTransform when a runs.
 */
final class MakeupCamTransformer implements io.reactivex.u {
	private final MakeupCamInternal makeupCam;

	private MakeupCamTransformer(MakeupCamInternal makeupCam) {
		this.makeupCam = makeupCam;
	}

	public static io.reactivex.u create(MakeupCamInternal makeupCam) {
		return new MakeupCamTransformer(makeupCam);
	}

	@Override
	public io.reactivex.t a(io.reactivex.p upstream) {
		return MakeupCamInternal.makeupCamTransform(makeupCam, upstream);
	}
}
