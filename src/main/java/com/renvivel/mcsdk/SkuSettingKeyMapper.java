package com.renvivel.mcsdk;

/**
 * Holds no state, so getInstance never allocates. Each input is cast to SKUSetting.
 */
final class SkuSettingKeyMapper implements io.reactivex.b.g {
	private static final SkuSettingKeyMapper INSTANCE = new SkuSettingKeyMapper();


	private SkuSettingKeyMapper() {
	}

	public static io.reactivex.b.g getInstance() {
		return INSTANCE;
	}

	@Override
	public Object a(Object setting) {
		return MakeupCamInternal.getSkuSettingKey((SKUSetting) setting);
	}
}
