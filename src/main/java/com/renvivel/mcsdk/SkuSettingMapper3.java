/*
 * Stateless shared Function that maps each SKUSetting through PhotoEditorInternal.access$1800. The
 * private constructor leaves the eager instance as the only one.
 */
package com.renvivel.mcsdk;

final class SkuSettingMapper3 implements io.reactivex.functions.Function {
    private static final SkuSettingMapper3 instance = new SkuSettingMapper3();

    private SkuSettingMapper3() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(final Object value) {
        return PhotoEditorInternal.access$1800((SKUSetting) value);
    }
}
