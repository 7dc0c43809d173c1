/*
 * Stateless RxJava Function singleton that casts each network response to SkuStatusResponse and
 * returns SkuHandler.access$200's result for it, so a stream of responses maps in one step.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networkmanager.response.SkuStatusResponse;

final class NetworkResponseFunction implements io.reactivex.functions.Function {
    private static final NetworkResponseFunction INSTANCE = new NetworkResponseFunction();

    private NetworkResponseFunction() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object response) throws Exception {
        return SkuHandler.access$200((SkuStatusResponse) response);
    }
}
