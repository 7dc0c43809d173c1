/*
 * SingleTransformer that captures a camera, an SKUSetting and two ids. Any upstream Single it
 * receives is handed to MakeupCamInternal.applySkuTransform, and the source built there is
 * returned.
 */
package com.renvivel.mcsdk;

final class SkuApplyTransformer implements io.reactivex.SingleTransformer {
	private final MakeupCamInternal makeupCam;
	private final SKUSetting setting;
	private final int typeId;
	private final int subId;

	private SkuApplyTransformer(
			MakeupCamInternal makeupCam,
			SKUSetting setting,
			int typeId,
			int subId) {
		this.makeupCam = makeupCam;
		this.setting = setting;
		this.typeId = typeId;
		this.subId = subId;
	}

	public static io.reactivex.SingleTransformer create(MakeupCamInternal makeupCam, SKUSetting setting, int typeId, int subId) {
		return new SkuApplyTransformer(makeupCam, setting, typeId, subId);
	}

	@Override
	public io.reactivex.SingleSource apply(io.reactivex.Single upstream) {
		// The upstream comes last, after the captured values in constructor order.
		return MakeupCamInternal.applySkuTransform(makeupCam, setting, typeId, subId, upstream);
	}
}
