/*
 * Stateless singleton deserializer that passes the raw response body to ConstantRequests.parse and
 * returns its result unchanged; one instance is shared by all callers.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.requests;

import com.pf.common.network.ResponseDeserializer;

final class ConstantResponseParser implements ResponseDeserializer {

    private static final ConstantResponseParser instance = new ConstantResponseParser();

    private ConstantResponseParser() {
    }

    public static ResponseDeserializer getInstance() {
        return instance;
    }

    @Override
    public Object deserialize(String responseBody) {
        return ConstantRequests.parse(responseBody);
    }
}
