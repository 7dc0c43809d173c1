package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse;

/**
 * Shared stateless instance. The input must be a SkuSetResponse, and its getResult() value is
 * returned unchanged.
 */
final class GetResultFunction implements io.reactivex.b.g
{
    private static final GetResultFunction INSTANCE = new GetResultFunction();

    private GetResultFunction()
    {
    }

    public static io.reactivex.b.g instance()
    {
        return INSTANCE;
    }

    @Override
    public Object a(final Object taskResult)
    {
        return ((SkuSetResponse)taskResult).getResult();
    }
}
