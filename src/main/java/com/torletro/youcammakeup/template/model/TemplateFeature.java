/*
 * Wraps one SKU-set entry of the template ids answer; apply records its downloaded info in
 * TemplateData.skuSets under its id.
 */
package com.torletro.youcammakeup.template.model;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.torletro.youcammakeup.template.TemplateUtils;
import com.pf.ymk.template.IdSystemInfo;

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

    /**
     * Puts this SKU-set component into the template data with its installed info.
     */
    public void apply(TemplateUtils.TemplateData templateData, IdSystemDataHelper.IdSystemDataResult result) {
        // The downloaded value for this id must be an IdSystemInfo, or the cast throws
        // ClassCastException; applying the same id again replaces the entry.
        templateData.skuSets.put(attr_guid, (IdSystemInfo) result.downloadedMap.get(attr_guid));
    }
}
