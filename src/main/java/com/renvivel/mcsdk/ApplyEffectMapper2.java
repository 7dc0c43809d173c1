/*
 * Adapts ApplyEffectUtility.access$500 to a Guava Function over SkuMetadata.EffectInfo items,
 * shared as one instance because it holds no fields.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.google.common.base.Function;

final class ApplyEffectMapper2 implements Function {
    private static final ApplyEffectMapper2 INSTANCE = new ApplyEffectMapper2();

    private ApplyEffectMapper2() {}

    static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object e) {
        return ApplyEffectUtility.access$500((SkuMetadata.EffectInfo) e);
    }
}
