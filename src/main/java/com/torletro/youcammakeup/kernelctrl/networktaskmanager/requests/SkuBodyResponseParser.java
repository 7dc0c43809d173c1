/*
 * Singleton deserializer that builds a MakeupItemListResponse from the response body. Any
 * Throwable from that constructor is passed to ThrowableUtil.propagate and the result is thrown,
 * so a parse failure leaves deserialize as an exception and is never returned as a value.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.requests;

import com.torletro.uma.internal.ThrowableUtil;
import com.torletro.youcammakeup.kernelctrl.networkmanager.response.MakeupItemListResponse;
import com.pf.common.network.ResponseDeserializer;

final class SkuBodyResponseParser implements ResponseDeserializer {
    private static final SkuBodyResponseParser instance = new SkuBodyResponseParser();

    private SkuBodyResponseParser() {
    }

    public static ResponseDeserializer getInstance() {
        return instance;
    }

    @Override
    public Object deserialize(String body) {
        try {
            return new MakeupItemListResponse(body);
        } catch (Throwable err) {
            throw ThrowableUtil.propagate(err);
        }
    }
}
