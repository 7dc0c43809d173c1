/*
 * A shared, stateless rx Function that casts each input to SkuSetEntry and returns
 * SkuCacheStrategyHelper.insertSkuSetAsync for it; one instance serves all streams because it
 * keeps no state.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse.SkuSetEntry;

final class TaskResultFunction4 implements io.reactivex.functions.Function
{
    private static final TaskResultFunction4 INSTANCE = new TaskResultFunction4();

    private TaskResultFunction4()
    {
    }

    public static io.reactivex.functions.Function instance()
    {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object taskResult)
    {
        return SkuCacheStrategyHelper.insertSkuSetAsync((SkuSetEntry)taskResult);
    }
}
