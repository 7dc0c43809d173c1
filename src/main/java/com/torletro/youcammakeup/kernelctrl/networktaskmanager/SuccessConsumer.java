/*
 * Passes each DomainConfigResponse, together with the captured SettableFuture, to
 * SdkInitHandler.handleDomainConfig.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.kernelctrl.networkmanager.response.DomainConfigResponse;

import io.reactivex.functions.Consumer;

final class SuccessConsumer implements Consumer {
    private final com.google.common.util.concurrent.SettableFuture future;

    private SuccessConsumer(com.google.common.util.concurrent.SettableFuture future) {
        this.future = future;
    }

    public static Consumer create(com.google.common.util.concurrent.SettableFuture future) {
        return new SuccessConsumer(future);
    }

    @Override
    public void accept(Object response) {
        // Input that is not a DomainConfigResponse throws ClassCastException.
        SdkInitHandler.handleDomainConfig(this.future, (DomainConfigResponse) response);
    }
}
