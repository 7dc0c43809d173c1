/*
 * Builds the by-GUID SKU URL. The secure flag picks the server address, then session parameters,
 * the makeup version, SKU format version 4.0, the GUIDs formatted by GuidsFormatter and the
 * country setting are added, and the URL is logged at debug level. The GUID collection is stored
 * by reference and read only when getRequest runs.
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

final class SkusByGuidRequest implements UrlProvider {

    private final boolean secure;
    private final Collection guids;

    private SkusByGuidRequest(boolean secure, Collection guids) {
        this.secure = secure;
        this.guids = guids;
    }

    public static UrlProvider create(boolean secure, Collection guids) {
        return new SkusByGuidRequest(secure, guids);
    }

    @Override
    public UrlBuilder getRequest() {
        UrlBuilder url = new UrlBuilder(NetworkManager.ServerUrls.getSkusByGuidUrl(secure));

        NetworkManager.addSessionParams(url);
        url.addParam("makeupver", String.valueOf(TemplateUtils.MAKEUP_VERSION));
        url.addParam("skuformatver", String.valueOf(4.0F));
        // Formats the GUIDs with GuidsFormatter, whereas SkuBodyRequest joins them with
        // GuidsJoiner.
        url.addParam("guids", GuidsFormatter.format(guids));
        SettingHelper.addSetting(url, "country");

        Log.d("GetSkusRequests", "get sku by guid url=" + url.build());
        return url;
    }
}
