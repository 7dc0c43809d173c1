/*
 * A shared, stateless rx Function that casts each input to SkuSetResponse and returns its
 * getResult(), so a stream of responses becomes a stream of their results.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse;

final class GetResultFunction implements io.reactivex.functions.Function
{
    private static final GetResultFunction INSTANCE = new GetResultFunction();

    private GetResultFunction()
    {
    }

    public static io.reactivex.functions.Function instance()
    {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object taskResult)
    {
        return ((SkuSetResponse)taskResult).getResult();
    }
}
