/*
 * Maps each SkuSetResponse.Failure in a stream to ApplyEffectUtility.access$5900 of it, through
 * one shared instance.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse;

final class TaskErrorFunction implements io.reactivex.functions.Function
{
    private static final TaskErrorFunction INSTANCE = new TaskErrorFunction();

    private TaskErrorFunction()
    {
    }

    public static io.reactivex.functions.Function getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object apply(Object failure)
    {
        // A SkuSetResponse.Result or any other type passed here throws ClassCastException;
        // TaskResultFunction2 casts Result values instead.
        return ApplyEffectUtility.access$5900((SkuSetResponse.Failure) failure);
    }
}
