/*
 * A shared rx BiConsumer that casts its two arguments to Map and SkuInfo and passes both to
 * SkuHandler.access$12800; it keeps no state.
 */
package com.renvivel.mcsdk;

import java.util.Map;

final class SkuInfoMapPutter implements io.reactivex.functions.BiConsumer
{
    private static final SkuInfoMapPutter INSTANCE = new SkuInfoMapPutter();

    private SkuInfoMapPutter()
    {
    }

    public static io.reactivex.functions.BiConsumer instance()
    {
        return INSTANCE;
    }

    @Override
    public void accept(final Object map, final Object info)
    {
        SkuHandler.access$12800((Map)map, (SkuInfo)info);
    }
}
