/*
 * Stateless Function that maps an SKUSetting to the result of PhotoEditorCore.getSkuSettingDetail.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

final class SkuSettingDetailMapper implements Function {

    /**
     * The class has no fields, so every call to create returns this one shared instance.
     */
    private static final SkuSettingDetailMapper INSTANCE = new SkuSettingDetailMapper();

    private SkuSettingDetailMapper() {
    }

    public static Function create() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object object) {
        return PhotoEditorCore.getSkuSettingDetail((SKUSetting) object);
    }
}
