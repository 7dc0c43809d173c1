/*
 * Wraps the answer to a template ids request. BaseResponse parses the raw body into json, and the
 * constructor copies its results array into a list of entries. getItemList and getSkuSetList split
 * those same entries by their type field, and both keep only downloadable entries, so an entry
 * lands in at most one list. parse is the entry point and turns a JSONException into an unchecked
 * exception.
 */
package com.torletro.youcammakeup.template;

import com.torletro.youcammakeup.kernelctrl.networkmanager.response.BaseResponse;
import com.torletro.youcammakeup.template.model.TemplateEffect;
import com.torletro.youcammakeup.template.model.TemplateFeature;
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
            // A missing or non-array results field leaves the list empty; an element that is not
            // an object makes getJSONObject throw JSONException.
            final JSONArray array = json.optJSONArray("results");
            for (int i = 0; array != null && i < array.length(); i++) {
                results.add(array.getJSONObject(i));
            }
        }

        /**
         * Returns the live list, which includes failed entries as well.
         */
        public List<JSONObject> getResults() {
            return results;
        }

        /**
         * The pattern components: entries with status OK and a download, other than SKU sets.
         */
        public List<TemplateEffect> getItemList() {
            final List<TemplateEffect> items = new ArrayList<>();
            for (JSONObject result : results) {
                if (isDownloadable(result) && !isSkuSet(result)) {
                    items.add(new TemplateEffect(result));
                }
            }
            return items;
        }

        /**
         * The SKU-set components: entries with status OK and a download whose type is SkuSet, the
         * type the SKU-set requests name.
         */
        public List<TemplateFeature> getSkuSetList() {
            final List<TemplateFeature> skuSets = new ArrayList<>();
            for (JSONObject result : results) {
                if (isDownloadable(result) && isSkuSet(result)) {
                    skuSets.add(new TemplateFeature(result));
                }
            }
            return skuSets;
        }

        private static boolean isDownloadable(JSONObject result) {
            // A missing status counts as OK, but a missing or empty downloadURL excludes the
            // entry. Example: status "ok" with a URL passes, status "ERROR" does not, and no
            // status with a URL passes.
            return "OK".equalsIgnoreCase(result.optString("status", "OK")) && !result.optString("downloadURL").isEmpty();
        }

        private static boolean isSkuSet(JSONObject result) {
            // The type comparison ignores case, so skuset and SKUSET both count.
            return "SkuSet".equalsIgnoreCase(result.optString("type"));
        }
    }

    public static IdSystemParserResponse parse(String responseBody) {
        try {
            return new IdSystemParserResponse(responseBody);
        } catch (JSONException e) {
            // Malformed JSON reaches the caller as an unchecked exception built by
            // ExceptionUtils.propagate, so parse declares no checked exception.
            throw ExceptionUtils.propagate(e);
        }
    }
}
