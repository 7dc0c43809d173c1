package com.renvivel.mcsdk;

import java.util.Map;

/**
 * Shared stateless instance. The first argument must be a Map and the second a SkuInfo.
 */
final class SkuInfoMapPutter implements io.reactivex.b.b_2
{
    private static final SkuInfoMapPutter INSTANCE = new SkuInfoMapPutter();

    private SkuInfoMapPutter()
    {
    }

    public static io.reactivex.b.b_2 instance()
    {
        return INSTANCE;
    }

    @Override
    public void a(final Object map, final Object info)
    {
        SkuHandler.access$12800((Map)map, (SkuInfo)info);
    }
}
