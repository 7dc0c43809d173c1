/*
 * Builds the SKU-set query URL: the SKU set endpoint with the session parameters, type SkuSet, the
 * guids and the country setting.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.requests;

import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.torletro.youcammakeup.utility.SettingHelper;
import com.pf.common.utility.UrlBuilder;

import java.util.Collection;

/**
 * The URL of the SKU sets of the given guids, as RequestFactory.SkuSetRequest sends it.
 */
public final class GetSkuSetList {

    private GetSkuSetList() {
    }

    /**
     * No file names a mode.
     */
    public enum Mode {
    }

    /**
     * No file shows a parameter for the mode or includeSkuSet, so neither is sent.
     */
    public static UrlBuilder buildUrl(Mode mode, Collection guids, boolean includeSkuSet) {
        final UrlBuilder url = new UrlBuilder(NetworkManager.ServerUrls.getSkuSetUrl());
        NetworkManager.addSessionParams(url);
        url.addParam("type", "SkuSet");
        // All guids travel in one parameter as the JSON array text GuidsFormatter builds, so an
        // empty collection sends [].
        url.addParam("guids", GuidsFormatter.format(guids));
        SettingHelper.addSetting(url, "country");
        return url;
    }
}
