/*
 * Stateless Function that maps an SKUSetting to the result of
 * PhotoEditorCore.getSkuMetadataForSetting.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

final class SkuSettingMapper4 implements Function {

    /**
     * The class has no fields, so every call to create returns this one shared instance.
     */
    private static final SkuSettingMapper4 INSTANCE = new SkuSettingMapper4();

    private SkuSettingMapper4() {
    }

    public static Function create() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object object) {
        return PhotoEditorCore.getSkuMetadataForSetting((SKUSetting) object);
    }
}
