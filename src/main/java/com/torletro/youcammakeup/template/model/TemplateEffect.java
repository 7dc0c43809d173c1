package com.torletro.youcammakeup.template.model;

import org.json.JSONObject;

/**
 * A pattern component of the template ids answer: its id and its entry (status, download).
 */
public class TemplateEffect {
    public final String attr_guid;
    public final JSONObject result;

    public TemplateEffect(JSONObject result) {
        this.attr_guid = result.optString("id");
        this.result = result;
    }
}
