/*
 * Maps each SkuSetItem in an RxJava stream to its SKU guid via getSkuGuid(), through one shared
 * instance.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku2.SkuSetItem;

final class ResultValueFunction implements io.reactivex.functions.Function
{
    private static final ResultValueFunction INSTANCE = new ResultValueFunction();

    private ResultValueFunction()
    {
    }

    public static io.reactivex.functions.Function getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object apply(Object skuSetItem)
    {
        // Input must be a SkuSetItem; anything else throws ClassCastException.
        return ((SkuSetItem) skuSetItem).getSkuGuid();
    }
}
