/*
 * Stateless singleton deserializer that passes the response body straight to DomainRequests.parse
 * and returns its result. Exceptions from parse are not caught here.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.requests;

import com.pf.common.network.ResponseDeserializer;

final class DomainResponseParser implements ResponseDeserializer {

    private static final DomainResponseParser instance = new DomainResponseParser();

    private DomainResponseParser() {
    }

    public static ResponseDeserializer getInstance() {
        return instance;
    }

    @Override
    public Object deserialize(String responseBody) {
        return DomainRequests.parse(responseBody);
    }
}
