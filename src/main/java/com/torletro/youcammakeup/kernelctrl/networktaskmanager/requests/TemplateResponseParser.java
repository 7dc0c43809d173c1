/*
 * Stateless singleton deserializer that passes the whole response body to TemplateResponses.parse
 * and returns its result. Any exception from parse propagates unchanged.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.requests;

import com.torletro.youcammakeup.template.TemplateResponses;
import com.pf.common.network.ResponseDeserializer;

final class TemplateResponseParser implements ResponseDeserializer {
    private static final TemplateResponseParser instance = new TemplateResponseParser();

    private TemplateResponseParser() {
    }

    public static ResponseDeserializer getInstance() {
        return instance;
    }

    @Override
    public Object deserialize(String responseBody) {
        return TemplateResponses.parse(responseBody);
    }
}
