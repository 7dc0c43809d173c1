package com.torletro.youcammakeup.template;

import com.torletro.youcammakeup.kernelctrl.networkmanager.response.BaseResponse;
import com.pf.common.utility.ExceptionUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The template service's answers.
 */
public final class TemplateResponses {

    private TemplateResponses() {
    }

    /**
     * The answer of the template ids request: per component id its status and download, as
     * IdSystemDataHelper reads it.
     */
    public static final class IdSystemParserResponse extends BaseResponse {
        private final List<JSONObject> results = new ArrayList<>();

        IdSystemParserResponse(String rawResponse) throws JSONException {
            super(rawResponse);
            final JSONArray array = json.optJSONArray("results");
            for (int i = 0; array != null && i < array.length(); i++) {
                results.add(array.getJSONObject(i));
            }
        }

        public List<JSONObject> getResults() {
            return results;
        }
    }

    public static IdSystemParserResponse parse(String responseBody) {
        try {
            return new IdSystemParserResponse(responseBody);
        } catch (JSONException e) {
            throw ExceptionUtils.propagate(e);
        }
    }
}
