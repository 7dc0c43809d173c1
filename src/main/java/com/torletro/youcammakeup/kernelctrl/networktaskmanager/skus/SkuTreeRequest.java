/*
 * Builds the SKU tree URL for one type. Session parameters, the type, the makeup version, SKU
 * format version 4.0 and the country setting are added to the tree address, and the URL is logged
 * at debug level before it is returned.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus;

import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.torletro.youcammakeup.template.TemplateUtils;
import com.torletro.youcammakeup.utility.SettingHelper;
import com.pf.common.network.UrlProvider;
import com.pf.common.utility.Log;
import com.pf.common.utility.UrlBuilder;

final class SkuTreeRequest implements UrlProvider {
    private final String type;

    private SkuTreeRequest(String type) {
        this.type = type;
    }

    public static UrlProvider create(String type) {
        return new SkuTreeRequest(type);
    }

    @Override
    public UrlBuilder getRequest() {
        UrlBuilder url = new UrlBuilder(NetworkManager.ServerUrls.getSkuTreeUrl());

        NetworkManager.addSessionParams(url);
        url.addParam("type", type);
        url.addParam("makeupver", String.valueOf(TemplateUtils.MAKEUP_VERSION));
        // String.valueOf(4.0F) yields "4.0", which is the value sent as skuformatver.
        url.addParam("skuformatver", String.valueOf(4.0F));
        SettingHelper.addSetting(url, "country");

        Log.d("GetSkusRequests", "get sku tree url=" + url.build());
        return url;
    }
}
