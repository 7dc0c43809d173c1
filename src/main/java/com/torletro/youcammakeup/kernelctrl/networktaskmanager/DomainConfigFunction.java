/*
 * Stateless singleton Rx function that maps a DomainConfigResponse through
 * SdkInitHandler.convertDomainConfig.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.kernelctrl.networkmanager.response.DomainConfigResponse;

import io.reactivex.functions.Function;

final class DomainConfigFunction implements Function {
    private static final DomainConfigFunction INSTANCE = new DomainConfigFunction();

    private DomainConfigFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object response) {
        // Input of any other type throws ClassCastException.
        return SdkInitHandler.convertDomainConfig((DomainConfigResponse) response);
    }
}
