/*
 * Builds the template-id lookup URL by adding the ids, joined by GuidsJoiner into one parameter
 * value, to the template-ids server address.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.requests;

import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.torletro.youcammakeup.kernelctrl.networkmanager.response.GuidsJoiner;
import com.pf.common.network.UrlProvider;
import com.pf.common.utility.UrlBuilder;

import java.util.Collection;

final class TemplateIdsRequest implements UrlProvider {
    private final Collection ids;

    private TemplateIdsRequest(Collection ids) {
        this.ids = ids;
    }

    public static UrlProvider create(Collection ids) {
        return new TemplateIdsRequest(ids);
    }

    @Override
    public UrlBuilder getRequest() {
        // Unlike the SKU requests, no session, common or country parameters are added here; ids is
        // the only parameter sent.
        UrlBuilder url = new UrlBuilder(NetworkManager.ServerUrls.getTemplateIdsUrl());

        url.addParam("ids", GuidsJoiner.join(ids));
        return url;
    }
}
