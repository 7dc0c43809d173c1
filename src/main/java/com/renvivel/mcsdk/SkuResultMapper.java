/*
 * Stateless shared Function that maps each SkuResult through ApplyEffectUtility.access$3900, not
 * through a PhotoEditorInternal accessor. An item of another type throws ClassCastException.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.sku.SkuResult;
import io.reactivex.functions.Function;

final class SkuResultMapper implements Function {
    private static final SkuResultMapper INSTANCE = new SkuResultMapper();

    private SkuResultMapper() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return ApplyEffectUtility.access$3900((SkuResult) obj);
    }
}
