/*
 * Builds the URL for the GUID lookup without constraint. It sets a language parameter, the makeup
 * version, SKU format version 4.0, the formatted GUIDs and the country setting, then logs the URL
 * at debug level. The 30-GUID limit is checked in GetSkusRequests before this provider is created,
 * not here.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus;

import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.requests.GuidsFormatter;
import com.torletro.youcammakeup.template.TemplateUtils;
import com.torletro.youcammakeup.utility.SettingHelper;
import com.pf.common.network.UrlProvider;
import com.pf.common.utility.Log;
import com.pf.common.utility.UrlBuilder;

import java.util.Collection;

final class SkusWithoutConstraintRequest implements UrlProvider {

    private final Collection guids;

    private SkusWithoutConstraintRequest(Collection guids) {
        this.guids = guids;
    }

    public static UrlProvider create(Collection guids) {
        return new SkusWithoutConstraintRequest(guids);
    }

    @Override
    public UrlBuilder getRequest() {
        // No session parameters are added and the address takes no secure flag, unlike
        // SkusByGuidRequest.
        UrlBuilder url = new UrlBuilder(NetworkManager.ServerUrls.getSkusWithoutConstraintUrl());

        // lang goes through addSettingOrDefault, while country below uses plain addSetting.
        SettingHelper.addSettingOrDefault(url, "lang");
        url.addParam("makeupver", String.valueOf(TemplateUtils.MAKEUP_VERSION));
        url.addParam("skuformatver", String.valueOf(4.0F));
        url.addParam("guids", GuidsFormatter.format(guids));
        SettingHelper.addSetting(url, "country");

        Log.d("GetSkusRequests", "get sku by guid v2(Get sku by guids w/o constraint ) url=" + url.build());
        return url;
    }
}
