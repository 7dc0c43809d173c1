/*
 * Holds a camera and category id and lets MakeupCamInternal.applyCategoryTransform rewrite any
 * upstream Single given to it, for use where a SingleTransformer is expected.
 */
package com.renvivel.mcsdk;

final class CategoryApplyTransformer implements io.reactivex.SingleTransformer {
	private final MakeupCamInternal makeupCam;
	private final int categoryId;

	private CategoryApplyTransformer(MakeupCamInternal makeupCam, int categoryId) {
		this.makeupCam = makeupCam;
		this.categoryId = categoryId;
	}

	public static io.reactivex.SingleTransformer create(MakeupCamInternal makeupCam, int categoryId) {
		return new CategoryApplyTransformer(makeupCam, categoryId);
	}

	@Override
	public io.reactivex.SingleSource apply(io.reactivex.Single upstream) {
		// The result is the delegate's source, returned as-is.
		return MakeupCamInternal.applyCategoryTransform(makeupCam, categoryId, upstream);
	}
}
