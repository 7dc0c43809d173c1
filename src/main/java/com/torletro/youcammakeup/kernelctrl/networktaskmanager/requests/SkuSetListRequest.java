/*
 * Stateless singleton provider for the SKU-set list URL. Each getRequest adds session parameters,
 * a content version of 2.0, the fixed type SkuSet and the country setting to the SKU-set server
 * address.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.requests;

import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.torletro.youcammakeup.utility.SettingHelper;
import com.pf.common.network.UrlProvider;
import com.pf.common.utility.UrlBuilder;

final class SkuSetListRequest implements UrlProvider {

    private static final SkuSetListRequest instance = new SkuSetListRequest();

    private SkuSetListRequest() {

    }

    public static UrlProvider getInstance() {
        return instance;
    }

    @Override
    public UrlBuilder getRequest() {
        UrlBuilder url = new UrlBuilder(NetworkManager.ServerUrls.getSkuSetUrl());

        NetworkManager.addSessionParams(url);
        // Passed as a Float object, unlike the other version parameters in these requests, which
        // are converted to strings first.
        url.addParam("contentver", Float.valueOf(2.0F));
        url.addParam("type", "SkuSet");
        SettingHelper.addSetting(url, "country");

        return url;
    }
}
