/*
 * Stateless RxJava Function, shared through one instance, that maps an SKUSetting to
 * MakeupCamInternal.getSkuSettingId of it.
 */
package com.renvivel.mcsdk;

final class SkuSettingIdMapper implements io.reactivex.functions.Function {

	private static final SkuSettingIdMapper INSTANCE = new SkuSettingIdMapper();

	private SkuSettingIdMapper() {
	}

	public static io.reactivex.functions.Function getInstance() {
		return INSTANCE;
	}

	@Override
	public Object apply(Object setting) {
		return MakeupCamInternal.getSkuSettingId((SKUSetting) setting);
	}
}
