/*
 * Stateless RxJava Function that turns a SkuSetResponse into its payloads via getPayloads();
 * RxJava 2 operators reject a null result from a mapper, so that call must not return null.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse;

import io.reactivex.functions.Function;

final class TaskValueMapper implements Function {
    private static final TaskValueMapper INSTANCE = new TaskValueMapper();

    private TaskValueMapper() {}

    static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object payloadResponse) {
        return ((SkuSetResponse) payloadResponse).getPayloads();
    }
}
