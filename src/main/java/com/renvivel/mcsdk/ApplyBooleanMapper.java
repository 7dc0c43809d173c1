/*
 * Adapts an RxJava Function: each grouped stream it receives goes to
 * MakeupCamInternal.applyBooleanEffect, along with the camera, flag and two ids fixed at creation.
 * Whatever that call returns becomes the mapped item.
 */
package com.renvivel.mcsdk;

final class ApplyBooleanMapper implements io.reactivex.functions.Function {
	private final MakeupCamInternal makeupCam;
	private final boolean enabled;
	private final int typeId;
	private final int subId;

	private ApplyBooleanMapper(MakeupCamInternal makeupCam, boolean enabled, int typeId, int subId) {
		this.makeupCam = makeupCam;
		this.enabled = enabled;
		this.typeId = typeId;
		this.subId = subId;
	}

	public static io.reactivex.functions.Function create(MakeupCamInternal makeupCam, boolean enabled, int typeId, int subId) {
		return new ApplyBooleanMapper(makeupCam, enabled, typeId, subId);
	}

	/**
	 * The item is cast to io.reactivex.observables.GroupedObservable before use.
	 */
	@Override
	public Object apply(Object item) {
		// Any item that is not a GroupedObservable fails this cast with ClassCastException before
		// the delegate runs.
		return MakeupCamInternal.applyBooleanEffect(makeupCam, enabled, typeId, subId, (io.reactivex.observables.GroupedObservable) item);
	}
}
