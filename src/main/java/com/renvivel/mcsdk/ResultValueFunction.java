package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku2.SkuSetItem;

final class ResultValueFunction implements io.reactivex.b.g
{
    private static final ResultValueFunction INSTANCE = new ResultValueFunction();

    private ResultValueFunction()
    {
    }

    public static io.reactivex.b.g getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object a(Object skuSetItem)
    {
        // Maps a SkuSetItem to its SKU guid; other input types throw ClassCastException.
        return ((SkuSetItem) skuSetItem).getSkuGuid();
    }
}
