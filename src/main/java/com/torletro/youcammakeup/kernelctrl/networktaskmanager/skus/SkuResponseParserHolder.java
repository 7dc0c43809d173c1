/*
 * Singleton deserializer that builds a GetSkusResponse from the body. Any Throwable, including the
 * JSONException that constructor declares, is passed to ThrowableUtil.propagate and the result is
 * thrown, so a failed parse leaves deserialize as an exception.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus;

import com.torletro.uma.internal.ThrowableUtil;
import com.pf.common.network.ResponseDeserializer;

final class SkuResponseParserHolder implements ResponseDeserializer {
    private static final SkuResponseParserHolder instance = new SkuResponseParserHolder();

    private SkuResponseParserHolder() {
    }

    public static ResponseDeserializer getInstance() {
        return instance;
    }

    @Override
    public Object deserialize(String responseBody) {
        try {
            return new GetSkusResponse(responseBody);
        } catch (Throwable err) {
            throw ThrowableUtil.propagate(err);
        }
    }
}
