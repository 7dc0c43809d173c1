/*
 * Maps an iterable of ids to the result of MakeupCamInternal.applyEffectIDsInternal. The camera,
 * type id, flag, and source and target ids are fixed at creation, so only the iterable varies per
 * emission.
 */
package com.renvivel.mcsdk;

final class IterableSkuMapper implements io.reactivex.functions.Function {

	private final MakeupCamInternal makeupCam;
	private final int typeId;
	private final boolean enabled;
	private final int sourceId;
	private final int targetId;

	private IterableSkuMapper(
			MakeupCamInternal makeupCam,
			int typeId,
			boolean enabled,
			int sourceId,
			int targetId) {
		this.makeupCam = makeupCam;
		this.typeId = typeId;
		this.enabled = enabled;
		this.sourceId = sourceId;
		this.targetId = targetId;
	}

	public static io.reactivex.functions.Function create(
			MakeupCamInternal makeupCam,
			int typeId,
			boolean enabled,
			int sourceId,
			int targetId) {
		return new IterableSkuMapper(makeupCam, typeId, enabled, sourceId, targetId);
	}

	@Override
	public Object apply(Object ids) {
		// The argument order here differs from ApplyBooleanMapper, which puts the flag before the
		// type id, so keep this order when editing.
		return MakeupCamInternal.applyEffectIDsInternal(
				makeupCam, typeId, enabled, sourceId, targetId, (Iterable) ids);
	}
}
