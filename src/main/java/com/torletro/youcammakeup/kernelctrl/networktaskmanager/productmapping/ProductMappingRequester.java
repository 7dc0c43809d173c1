/*
 * Pairs the product-mapping URL provider with a Gson deserializer that reads the body as a
 * ProductMappingResponse, and returns the RequestTask builder unexecuted for the caller to run.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.productmapping;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.ApiResponse;
import com.pf.common.check.StringUtility;
import com.pf.common.network.RequestTask;
import com.pf.common.network.ResponseDeserializer;

public class ProductMappingRequester {

    public static RequestTask.Builder<ProductMappingResponse> createRequest(String type) {
        // A null type is rejected here, before any request object is made.
        StringUtility.checkNotNull(type, "type must not be null");
        return new RequestTask.Builder<>(ProductMappingRequest.create(type),
                new ResponseDeserializer.GsonDeserializer<ProductMappingResponse>(ApiResponse.GSON, new ProductMappingTypeToken()));
    }
}
