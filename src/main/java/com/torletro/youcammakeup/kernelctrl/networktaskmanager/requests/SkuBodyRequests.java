/*
 * Package-private factories for the SKU-body task: one builds the URL provider, reordering its
 * arguments to fit SkuBodyRequest.create(secure, guids, mainBody), and the other returns the
 * shared SkuBodyResponseParser singleton.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.requests;

import com.torletro.youcammakeup.kernelctrl.networkmanager.response.MakeupItemListResponse;
import com.pf.common.network.ResponseDeserializer;
import com.pf.common.network.UrlProvider;

import java.util.Collection;

public final class SkuBodyRequests {

    static UrlProvider createRequest(Collection<String> guids, boolean isMainBody, boolean secure) {
        return SkuBodyRequest.create(secure, guids, isMainBody);
    }

    static ResponseDeserializer<MakeupItemListResponse> responseParser() {
        return SkuBodyResponseParser.getInstance();
    }
}
