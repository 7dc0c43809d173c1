/*
 * Maps a SkuSetResponse to the result of its getPayloads call, so a stream can move from whole
 * responses to their payloads.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse;

import io.reactivex.functions.Function;

final class NetworkTaskResultFunction implements Function
        <SkuSetResponse, Object> {

    /**
     * The class has no fields, so getInstance returns a single shared instance.
     */
    private static final NetworkTaskResultFunction INSTANCE = new NetworkTaskResultFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    private NetworkTaskResultFunction() {
    }

    @Override
    public Object apply(
            final SkuSetResponse response) {
        return response.getPayloads();
    }
}
