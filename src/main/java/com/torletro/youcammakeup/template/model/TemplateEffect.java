/*
 * Wraps one pattern entry of the template ids answer. After the id-system download, apply records
 * it in TemplateData under its id, together with the source type, source key and level the caller
 * applies it for.
 */
package com.torletro.youcammakeup.template.model;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.torletro.youcammakeup.template.TemplateUtils;
import com.pf.ymk.model.YMKPrimitiveData;
import com.pf.ymk.template.IdSystemInfo;

import org.json.JSONObject;

/**
 * A pattern component of the template ids answer: its id and its entry (status, download).
 */
public class TemplateEffect {
    public final String attr_guid;
    public final JSONObject result;

    public TemplateEffect(JSONObject result) {
        // A missing id becomes the empty string, so all entries without an id share one key in
        // TemplateData.
        this.attr_guid = result.optString("id");
        this.result = result;
    }

    /**
     * Puts this pattern component into the template data, with its installed info and the source it
     * is applied for.
     */
    public void apply(TemplateUtils.TemplateData templateData, YMKPrimitiveData.SourceType sourceType, String sourceKey,
                      float level, IdSystemDataHelper.IdSystemDataResult result) {
        // The downloaded value for this id must be an IdSystemInfo, or the cast throws
        // ClassCastException; applying the same id again replaces the earlier entry.
        templateData.patterns.put(attr_guid, new TemplateUtils.TemplateData.Pattern((IdSystemInfo) result.downloadedMap.get(attr_guid),
                sourceType, sourceKey, level));
    }
}
