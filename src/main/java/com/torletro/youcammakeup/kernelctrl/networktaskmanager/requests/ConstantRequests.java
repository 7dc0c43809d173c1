/*
 * Supplies the parts of the status request. createRequest and responseParser return shared
 * instances, buildUrl makes the status URL, and parse turns a response body into a
 * SkuStatusResponse.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.requests;

import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.torletro.youcammakeup.kernelctrl.networkmanager.response.SkuStatusResponse;
import com.torletro.youcammakeup.template.TemplateUtils;
import com.torletro.youcammakeup.utility.SettingHelper;
import com.pf.common.network.ResponseDeserializer;
import com.pf.common.network.UrlProvider;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.UrlBuilder;

/**
 * The status request: per SKU type its last modification, and the look list's.
 */
public final class ConstantRequests {

    private ConstantRequests() {
    }

    static UrlProvider createRequest() {
        return ConstantRequest.getInstance();
    }

    @SuppressWarnings("unchecked")
    static ResponseDeserializer<SkuStatusResponse> responseParser() {
        return ConstantResponseParser.getInstance();
    }

    static UrlBuilder buildUrl() {
        // Besides the session parameters, the URL carries the makeup version and the country
        // setting from SettingHelper.
        UrlBuilder url = new UrlBuilder(NetworkManager.ServerUrls.getSkuStatusUrl());
        NetworkManager.addSessionParams(url);
        url.addParam("makeupver", String.valueOf(TemplateUtils.MAKEUP_VERSION));
        SettingHelper.addSetting(url, "country");
        return url;
    }

    static SkuStatusResponse parse(String responseBody) {
        // Anything the constructor throws, checked exceptions included, is rethrown through
        // ExceptionUtils.propagate, so parse declares no checked exception.
        try {
            return new SkuStatusResponse(responseBody);
        } catch (Throwable e) {
            throw ExceptionUtils.propagate(e);
        }
    }
}
