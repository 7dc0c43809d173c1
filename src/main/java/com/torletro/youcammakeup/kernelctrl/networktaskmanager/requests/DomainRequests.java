/*
 * Builds and parses the domain config request: buildUrl forms the URL for one domain with the
 * session parameters and the app's package name, and parse turns the reply body into a
 * DomainConfigResponse. createRequest and responseParser hand these out to callers through
 * DomainRequest and the DomainResponseParser singleton.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.requests;

import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.torletro.youcammakeup.kernelctrl.networkmanager.response.DomainConfigResponse;
import com.pf.common.network.ResponseDeserializer;
import com.pf.common.network.UrlProvider;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.UrlBuilder;

/**
 * The init request sent to one domain of config.json: it carries the API key, the product
 * parameters and the package name, and the reply tells the server domains to use.
 */
public final class DomainRequests {

    private DomainRequests() {
    }

    public static UrlProvider createRequest(String domain) {
        return DomainRequest.create(domain);
    }

    @SuppressWarnings("unchecked")
    public static ResponseDeserializer<DomainConfigResponse> responseParser() {
        return DomainResponseParser.getInstance();
    }

    static UrlBuilder buildUrl(String domain) {
        UrlBuilder url = new UrlBuilder(NetworkManager.ServerUrls.getDomainConfigUrl(domain));
        NetworkManager.addSessionParams(url);
        url.addParam("package", com.pf.common.AppContext.getInstance().getPackageName());
        return url;
    }

    /**
     * Any failure of the constructor, checked or not, is passed through ExceptionUtils.propagate,
     * so parse declares no checked exception.
     */
    static DomainConfigResponse parse(String responseBody) {
        try {
            return new DomainConfigResponse(responseBody);
        } catch (Throwable e) {
            throw ExceptionUtils.propagate(e);
        }
    }
}
