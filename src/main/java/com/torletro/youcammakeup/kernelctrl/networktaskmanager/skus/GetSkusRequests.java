/*
 * Factories that choose the URL provider and parser for each SKU lookup: by GUID with a secure
 * flag, by tree type, and by GUID without constraint. The GUID lookups share the JSON-based
 * SkuResponseParserHolder, while tree lookups get a new Gson deserializer for SkuListResponse on
 * every call.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.ApiResponse;
import com.pf.common.network.ResponseDeserializer;
import com.pf.common.network.UrlProvider;

import java.util.Collection;

public final class GetSkusRequests {

    public static UrlProvider createGuidsRequest(Collection<String> guids, boolean secure) {
        return SkusByGuidRequest.create(secure, guids);
    }

    public static ResponseDeserializer<GetSkusResponse> responseParser() {
        return SkuResponseParserHolder.getInstance();
    }

    public static UrlProvider createTreeRequest(String type) {
        return SkuTreeRequest.create(type);
    }

    public static ResponseDeserializer<SkuListResponse> listResponseParser() {
        return new ResponseDeserializer.GsonDeserializer<>(ApiResponse.GSON, new SkuListTypeToken());
    }

    public static UrlProvider createGuidsWithoutConstraintRequest(Collection<String> guids) {
        // Checked when the provider is created, not when the URL is built: 30 GUIDs pass and 31
        // throw IllegalArgumentException.
        if (guids.size() > 30) {
            throw new IllegalArgumentException("getSkuByGUIDsWithoutConstraint api only support 30 skus in one query");
        }
        return SkusWithoutConstraintRequest.create(guids);
    }
}
