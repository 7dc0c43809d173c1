/*
 * Public factories for the SKU-set list task. The URL comes from the shared SkuSetListRequest
 * singleton, while each responseParser call creates a new Gson deserializer that reads the body as
 * ItemsResponse.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.requests;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.ApiResponse;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.ItemsResponse;
import com.pf.common.network.ResponseDeserializer;
import com.pf.common.network.UrlProvider;

public final class SkuSetListRequests {

    public static UrlProvider createRequest() {
        return SkuSetListRequest.getInstance();
    }

    public static ResponseDeserializer<ItemsResponse> responseParser() {
        return new ResponseDeserializer.GsonDeserializer<>(ApiResponse.GSON, new SkuSetListTypeToken());
    }
}
