/*
 * Defers MakeupCamInternal.applyPrimitiveData until call() runs, so the work happens on whichever
 * thread invokes the Callable, not when create is called. The primitive item, effect controller
 * and both ids are fixed at creation and passed unchanged on every call.
 */
package com.renvivel.mcsdk;

import com.pf.makeupcam.camera.ApplyEffectCtrl;
import com.pf.ymk.model.YMKPrimitiveData;

import java.util.concurrent.Callable;

final class ApplyCallable implements Callable {
	private final YMKPrimitiveData.PrimitiveItem primitiveData;
	private final ApplyEffectCtrl applyEffectCtrl;
	private final int typeId;
	private final int subId;

	private ApplyCallable(YMKPrimitiveData.PrimitiveItem primitiveData,
						  ApplyEffectCtrl applyEffectCtrl,
						  int typeId,
						  int subId) {
		this.primitiveData = primitiveData;
		this.applyEffectCtrl = applyEffectCtrl;
		this.typeId = typeId;
		this.subId = subId;
	}


	public static Callable create(YMKPrimitiveData.PrimitiveItem primitiveData,
								  ApplyEffectCtrl applyEffectCtrl,
								  int typeId,
								  int subId) {
		return new ApplyCallable(primitiveData, applyEffectCtrl, typeId, subId);
	}

	@Override
	public Object call() {
		// Each call repeats the delegation with the same arguments; no result is cached here
		// between calls.
		return MakeupCamInternal.applyPrimitiveData(primitiveData, applyEffectCtrl, typeId, subId);
	}
}
