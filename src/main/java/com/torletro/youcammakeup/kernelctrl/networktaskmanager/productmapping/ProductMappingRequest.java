/*
 * Builds the product-mapping request URL for one type value. getRequest starts from the
 * product-mapping server address, adds the common parameters, the country setting through
 * SettingHelper and the type, then logs the finished URL at debug level. Each call makes a new
 * builder, so calls share no state.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.productmapping;

import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.torletro.youcammakeup.utility.SettingHelper;
import com.pf.common.network.UrlProvider;
import com.pf.common.utility.Log;
import com.pf.common.utility.UrlBuilder;

final class ProductMappingRequest implements UrlProvider {
    private final String type;

    private ProductMappingRequest(String type) {
        this.type = type;
    }

    public static UrlProvider create(String type) {
        return new ProductMappingRequest(type);
    }

    @Override
    public UrlBuilder getRequest() {
        UrlBuilder url = new UrlBuilder(NetworkManager.ServerUrls.getProductMappingUrl());

        NetworkManager.addCommonParams(url);
        SettingHelper.addSetting(url, "country");
        url.addParam("type", type);

        Log.d("GetProductMappingRequester", "get get product mapping url=" + url.build());
        return url;
    }
}
