/*
 * Adapts a static helper to RxJava's BiConsumer so that each Map and SkuSet pair is passed on
 * through one shared instance with no fields.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku2.SkuSet;

import java.util.Map;

final class ApplyEffectBiConsumer implements io.reactivex.functions.BiConsumer
{
    private static final ApplyEffectBiConsumer INSTANCE = new ApplyEffectBiConsumer();

    private ApplyEffectBiConsumer()
    {
    }

    public static io.reactivex.functions.BiConsumer getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void accept(Object map, Object item)
    {
        // The arguments arrive untyped and are cast here, so a value of the wrong type throws
        // ClassCastException before the helper runs.
        ApplyEffectUtility.access$6100((Map) map, (SkuSet) item);
    }
}
