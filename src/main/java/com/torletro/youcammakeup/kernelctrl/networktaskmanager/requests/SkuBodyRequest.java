/*
 * Builds the SKU-body request URL. The secure flag chooses the server address, then session
 * parameters, the joined GUIDs, the makeup content version, the main-body flag and the country
 * setting are added in that order. The GUID collection is kept by reference and read only when
 * getRequest runs.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.requests;

import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.torletro.youcammakeup.kernelctrl.networkmanager.response.GuidsJoiner;
import com.torletro.youcammakeup.template.TemplateUtils;
import com.torletro.youcammakeup.utility.SettingHelper;
import com.pf.common.network.UrlProvider;
import com.pf.common.utility.UrlBuilder;

import java.util.Collection;

final class SkuBodyRequest implements UrlProvider {

    private final boolean secure;
    private final Collection guids;
    private final boolean mainBody;

    private SkuBodyRequest(boolean secure, Collection guids, boolean mainBody) {
        this.secure = secure;
        this.guids = guids;
        this.mainBody = mainBody;
    }

    public static UrlProvider create(boolean secure, Collection guids, boolean mainBody) {
        return new SkuBodyRequest(secure, guids, mainBody);
    }

    @Override
    public UrlBuilder getRequest() {
        UrlBuilder url = new UrlBuilder(NetworkManager.ServerUrls.getSkuBodyUrl(secure));

        NetworkManager.addSessionParams(url);
        // GuidsJoiner turns the whole collection into one parameter value, so all GUIDs travel in
        // a single request.
        url.addParam("guids", GuidsJoiner.join(guids));
        url.addParam("contentver", String.valueOf(TemplateUtils.MAKEUP_VERSION));
        url.addParam("mainBody", String.valueOf(mainBody));
        SettingHelper.addSetting(url, "country");

        return url;
    }
}
