/*
 * Stateless Guava Function singleton that casts each element to SkuSetResponse.SkuItem and returns
 * what SkuHandler.access$1200 makes of it, for use with Lists.transform.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse;
import com.google.common.base.Function;

final class TaskFunction implements Function {
    private static final TaskFunction INSTANCE = new TaskFunction();

    private TaskFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object skuItem) {
        return SkuHandler.access$1200((SkuSetResponse.SkuItem) skuItem);
    }
}
