/*
 * Public entry point that assembles RequestTask builders for the SKU-related endpoints. Every
 * factory that takes an argument rejects null first, then pairs a URL provider with the matching
 * deserializer from ConstantRequests, SkuBodyRequests, GetSkusRequests, DomainRequests or
 * TemplateIdsRequests. The builders come back unexecuted, so the caller decides when the request
 * runs.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.requests;

import com.torletro.youcammakeup.kernelctrl.networkmanager.response.DomainConfigResponse;
import com.torletro.youcammakeup.kernelctrl.networkmanager.response.MakeupItemListResponse;
import com.torletro.youcammakeup.kernelctrl.networkmanager.response.SkuStatusResponse;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus.GetSkusRequests;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus.GetSkusResponse;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus.SkuListResponse;
import com.torletro.youcammakeup.template.TemplateResponses;
import com.pf.common.check.StringUtility;
import com.pf.common.network.RequestTask;

import java.util.Collection;

public final class SkuRequests {

    public static RequestTask.Builder<SkuStatusResponse> createDefaultRequest() {
        // Takes no input. Both the URL and the parser come from ConstantRequests, and the reply is
        // typed as a SkuStatusResponse.
        return new RequestTask.Builder<>(ConstantRequests.createRequest(), ConstantRequests.responseParser());
    }

    public static RequestTask.Builder<MakeupItemListResponse> createSkuBodyRequest(Collection<String> guids, boolean isMainBody, boolean secure) {
        // Only null is rejected here. An empty collection passes on to the URL builder.
        StringUtility.checkNotNull(guids, "guids must not be null");

        return new RequestTask.Builder<>(SkuBodyRequests.createRequest(guids, isMainBody, secure), SkuBodyRequests.responseParser());
    }

    public static RequestTask.Builder<GetSkusResponse> createGuidsRequest(Collection<String> guids, boolean secure) {
        StringUtility.checkNotNull(guids, "guids must not be null");

        // Uses the secure-aware by-GUID endpoint. No limit on the number of GUIDs is checked on
        // this path.
        return new RequestTask.Builder<>(GetSkusRequests.createGuidsRequest(guids, secure), GetSkusRequests.responseParser());
    }

    public static RequestTask.Builder<SkuListResponse> createTypeRequest(String type) {
        StringUtility.checkNotNull(type, "type must not be null");

        // The reply is read by Gson into a SkuListResponse, not by the JSON-based GetSkusResponse
        // parser used for the GUID lookups.
        return new RequestTask.Builder<>(GetSkusRequests.createTreeRequest(type), GetSkusRequests.listResponseParser());
    }

    public static RequestTask.Builder<GetSkusResponse> createByGuidsRequest(Collection<String> guids) {
        StringUtility.checkNotNull(guids, "guids must not be null");
        // createGuidsWithoutConstraintRequest throws IllegalArgumentException when given more than
        // 30 GUIDs, so with 31 this call fails before any builder is made.
        return new RequestTask.Builder<>(GetSkusRequests.createGuidsWithoutConstraintRequest(guids), GetSkusRequests.responseParser());
    }

    public static RequestTask.Builder<DomainConfigResponse> createDomainRequest(String domain) {
        StringUtility.checkNotNull(domain, "domain must not be null");

        return new RequestTask.Builder<>(DomainRequests.createRequest(domain), DomainRequests.responseParser());
    }

    public static RequestTask.Builder<TemplateResponses.IdSystemParserResponse> createTemplateIdsRequest(Collection<String> ids) {
        StringUtility.checkNotNull(ids, "ids must not be null");

        return new RequestTask.Builder<>(TemplateIdsRequests.createRequest(ids), TemplateIdsRequests.responseParser());
    }
}
