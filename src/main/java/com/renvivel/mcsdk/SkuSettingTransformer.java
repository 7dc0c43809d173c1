/*
 * Stateless Function that maps each SKUSetting item through PhotoEditorInternal.access$2300. Its
 * single static instance is returned by every instance() call.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

final class SkuSettingTransformer implements Function {
    private static final SkuSettingTransformer INSTANCE = new SkuSettingTransformer();

    private SkuSettingTransformer() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return PhotoEditorInternal.access$2300((SKUSetting) obj);
    }
}
