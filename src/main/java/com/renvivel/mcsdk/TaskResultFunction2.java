/*
 * Maps each SkuSetResponse.Result in a stream to ApplyEffectUtility.access$5800 of it. The single
 * shared instance has no fields.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse;

final class TaskResultFunction2 implements io.reactivex.functions.Function
{
    private static final TaskResultFunction2 INSTANCE = new TaskResultFunction2();

    private TaskResultFunction2()
    {
    }

    public static io.reactivex.functions.Function getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object apply(Object result)
    {
        // Only Result instances pass this cast; a Failure value throws ClassCastException here.
        return ApplyEffectUtility.access$5800((SkuSetResponse.Result) result);
    }
}
