/*
 * Stateless RxJava Function, shared through one instance, that maps each SKUSetting to the key
 * MakeupCamInternal.getSkuSettingKey returns.
 */
package com.renvivel.mcsdk;

final class SkuSettingKeyMapper implements io.reactivex.functions.Function {
	private static final SkuSettingKeyMapper INSTANCE = new SkuSettingKeyMapper();


	private SkuSettingKeyMapper() {
	}

	public static io.reactivex.functions.Function getInstance() {
		return INSTANCE;
	}

	@Override
	public Object apply(Object setting) {
		return MakeupCamInternal.getSkuSettingKey((SKUSetting) setting);
	}
}
