/*
 * Stateless singleton URL provider whose getRequest hands all URL building to
 * ConstantRequests.buildUrl, so one shared instance serves every call.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.requests;

import com.pf.common.network.UrlProvider;
import com.pf.common.utility.UrlBuilder;

final class ConstantRequest implements UrlProvider {

    private static final ConstantRequest instance = new ConstantRequest();

    private ConstantRequest() {
    }

    public static UrlProvider getInstance() {
        return instance;
    }

    @Override
    public UrlBuilder getRequest() {
        return ConstantRequests.buildUrl();
    }
}
