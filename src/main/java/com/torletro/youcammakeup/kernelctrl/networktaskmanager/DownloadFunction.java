/*
 * Maps a DomainConfigResponse to the result of SdkInitHandler.InitRequest.fetchSkus for the
 * captured init request.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.kernelctrl.networkmanager.response.DomainConfigResponse;

import io.reactivex.functions.Function;

final class DownloadFunction implements Function {
    private final SdkInitHandler.InitRequest holder;

    private DownloadFunction(SdkInitHandler.InitRequest holder) {
        this.holder = holder;
    }

    public static Function create(SdkInitHandler.InitRequest holder) {
        return new DownloadFunction(holder);
    }

    @Override
    public Object apply(Object response) {
        // Input that is not a DomainConfigResponse throws ClassCastException.
        return SdkInitHandler.InitRequest.fetchSkus(this.holder, (DomainConfigResponse) response);
    }
}
