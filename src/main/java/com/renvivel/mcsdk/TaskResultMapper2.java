/*
 * Stateless RxJava Function that casts each item to SkuSetResponse.SkuItem and returns
 * SkuHandler.access$15400 for it, through one shared instance.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse;

import io.reactivex.functions.Function;

final class TaskResultMapper2 implements Function {
    private static final TaskResultMapper2 INSTANCE = new TaskResultMapper2();

    private TaskResultMapper2() {}

    static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object skuItem) {
        return SkuHandler.access$15400((SkuSetResponse.SkuItem) skuItem);
    }
}
