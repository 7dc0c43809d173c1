/*
 * Stateless Guava Function that casts each input to SkuSetResponse.SkuItem and returns
 * SkuHandler.access$11800 for it; getInstance returns one shared instance.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse;
import com.google.common.base.Function;

final class TaskResultFunction5 implements Function {
    private static final TaskResultFunction5 INSTANCE = new TaskResultFunction5();

    private TaskResultFunction5() {}

    static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object r) {
        return SkuHandler.access$11800((SkuSetResponse.SkuItem) r);
    }
}
