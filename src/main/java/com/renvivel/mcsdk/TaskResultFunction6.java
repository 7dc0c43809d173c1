/*
 * A stateless Guava Function, kept as one shared instance, that converts each SkuRecord through
 * SkuHandler.access$3900 and returns the result. An input that is not a SkuRecord fails at the
 * cast.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuTask.SkuRecord;
import com.google.common.base.Function;

final class TaskResultFunction6 implements Function {
    private static final TaskResultFunction6 INSTANCE = new TaskResultFunction6();

    private TaskResultFunction6() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object result) {
        return SkuHandler.access$3900((SkuRecord) result);
    }
}
