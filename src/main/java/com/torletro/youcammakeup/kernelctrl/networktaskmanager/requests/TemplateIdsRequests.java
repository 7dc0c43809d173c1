/*
 * Package-private factories for the template-id task. They return a TemplateIdsRequest for the
 * given ids and the shared TemplateResponseParser, which reads the reply into an
 * IdSystemParserResponse.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.requests;

import com.pf.common.network.ResponseDeserializer;
import com.pf.common.network.UrlProvider;
import com.torletro.youcammakeup.template.TemplateResponses;

import java.util.Collection;

public final class TemplateIdsRequests {

    static UrlProvider createRequest(Collection<String> ids) {
        return TemplateIdsRequest.create(ids);
    }

    static ResponseDeserializer<TemplateResponses.IdSystemParserResponse> responseParser() {
        return TemplateResponseParser.getInstance();
    }
}
