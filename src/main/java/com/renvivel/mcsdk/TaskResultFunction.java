/*
 * Stateless RxJava Function singleton that maps each SkuSetResponse to its getResult value; input
 * of any other type fails the cast with ClassCastException.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse;

final class TaskResultFunction implements io.reactivex.functions.Function {
    private static final TaskResultFunction INSTANCE = new TaskResultFunction();

    private TaskResultFunction() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object taskResult) throws Exception {
        return ((SkuSetResponse) taskResult).getResult();
    }
}
