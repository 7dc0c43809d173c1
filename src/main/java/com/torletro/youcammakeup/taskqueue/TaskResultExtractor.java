/*
 * Shared RxJava Function that casts its input to SkuSetResponse and returns its getPayloads result
 * unchanged; a value of any other type throws ClassCastException.
 */
package com.torletro.youcammakeup.taskqueue;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse;

import io.reactivex.functions.Function;

final class TaskResultExtractor implements Function {
    private final static TaskResultExtractor INSTANCE = new TaskResultExtractor();

    private TaskResultExtractor() {
    }

    @Override
    public Object apply(Object skuSetResponse) {
        return ((SkuSetResponse) skuSetResponse).getPayloads();
    }

    public static Function getInstance() {
        return INSTANCE;
    }
}
