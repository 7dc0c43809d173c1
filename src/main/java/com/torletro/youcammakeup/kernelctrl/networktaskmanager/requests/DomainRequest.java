/*
 * URL provider for a domain configuration request: it keeps the domain given to create and leaves
 * the URL itself to DomainRequests.buildUrl on each getRequest call.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.requests;

import com.pf.common.network.UrlProvider;
import com.pf.common.utility.UrlBuilder;

final class DomainRequest implements UrlProvider {
    private final String domain;

    private DomainRequest(String domain) {
        this.domain = domain;
    }

    public static UrlProvider create(String domain) {
        return new DomainRequest(domain);
    }

    @Override
    public UrlBuilder getRequest() {
        return DomainRequests.buildUrl(domain);
    }
}
