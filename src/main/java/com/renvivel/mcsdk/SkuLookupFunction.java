/*
 * An RxJava Function that maps a String to whatever SkuHandler.access$3300 returns for it, passing
 * along the captured SkuStatusResponse and cancelable.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

final class SkuLookupFunction implements io.reactivex.functions.Function {
    /**
     * Despite the field name, this holds a SkuStatusResponse; it is forwarded unchanged on every
     * apply.
     */
    private final com.torletro.youcammakeup.kernelctrl.networkmanager.response.SkuStatusResponse networkClient;
    private final DownloadTaskCancelable cancelable;

    private SkuLookupFunction(com.torletro.youcammakeup.kernelctrl.networkmanager.response.SkuStatusResponse networkClient, DownloadTaskCancelable cancelable) {
        this.networkClient = networkClient;
        this.cancelable = cancelable;
    }

    public static io.reactivex.functions.Function create(com.torletro.youcammakeup.kernelctrl.networkmanager.response.SkuStatusResponse networkClient, DownloadTaskCancelable cancelable) {
        return new SkuLookupFunction(networkClient, cancelable);
    }

    /**
     * Keeps no state beyond the two captured values, so each apply delegates afresh.
     */
    @Override
    public Object apply(Object object) {
        return SkuHandler.access$3300(networkClient, cancelable, (String) object);
    }
}
