package com.torletro.youcammakeup.template.model;

import org.json.JSONObject;

/**
 * A SKU-set component of the template ids answer: its id and its entry (status, download).
 */
public class TemplateFeature {
    public final String attr_guid;
    public final JSONObject result;

    public TemplateFeature(JSONObject result) {
        this.attr_guid = result.optString("id");
        this.result = result;
    }
}
