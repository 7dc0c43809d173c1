/*
 * Shared stateless Function mapping each SkuStatusResponse to
 * LookHandler.networkHandler(response); being a static call, it does not depend on any LookHandler
 * instance.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networkmanager.response.SkuStatusResponse;

final class NetworkResponseFunction2 implements io.reactivex.functions.Function<SkuStatusResponse, Object>
{
    private static final NetworkResponseFunction2 INSTANCE = new NetworkResponseFunction2();

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    private NetworkResponseFunction2() {
    }

    @Override
    public Object apply(SkuStatusResponse skuStatusResponse)
    {
        return LookHandler.networkHandler(skuStatusResponse);
    }
}
