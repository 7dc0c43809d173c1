/*
 * Stateless RxJava Function, shared through one instance, that maps an SKUSetting to
 * MakeupCamInternal.skuToEffectTransformer of it.
 */
package com.renvivel.mcsdk;

final class SkuSettingMapper implements io.reactivex.functions.Function {
	private static final SkuSettingMapper INSTANCE = new SkuSettingMapper();

	private SkuSettingMapper() {
	}

	public static io.reactivex.functions.Function getInstance() {
		return INSTANCE;
	}

	@Override
	public Object apply(Object setting) {
		return MakeupCamInternal.skuToEffectTransformer((SKUSetting) setting);
	}
}
