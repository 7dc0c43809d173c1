/*
 * Reads one colour entry from a SKU item's JSON and turns it into a TemplateInfo. That template is
 * a one-colour palette with no patterns and no components, so nothing needs to be downloaded for
 * it.
 */
package com.torletro.youcammakeup.template.item;

import com.torletro.youcammakeup.template.TemplateInfo;
import com.torletro.youcammakeup.template.TemplateUtils;
import com.google.common.base.Optional;
import com.pf.ymk.model.YMKPrimitiveData;

import org.json.JSONObject;

import java.util.Collections;

/**
 * A single colour in the content of a SKU item; it is stored as a palette of one colour, with
 * the colour value in the palette's first extra field.
 */
public final class ColorItem {

    public final String guid;
    public final String name;
    public final String color;

    public ColorItem(JSONObject json) {
        // optString gives the empty string for a missing key, which toTemplate treats as having no
        // guid.
        this.guid = json.optString("guid");
        this.name = json.optString("name");
        this.color = json.optString("color");
    }

    /**
     * Absent for a colour without guid.
     */
    public Optional<TemplateInfo> toTemplate(String sourceId, YMKPrimitiveData.SourceType source) {
        if (guid.isEmpty()) {
            return Optional.absent();
        }
        // The palette gets colour count 1, order 0, MAKEUP_VERSION, the source name and the source
        // id, and the colour value goes in the field right after the source id.
        return Optional.of(new TemplateInfo(new com.pf.ymk.template.TemplateInfo(guid, "", 1, name, "", source.name(),
                TemplateUtils.MAKEUP_VERSION, 0, false, sourceId, color, "", ""),
                Collections.emptyList(), Collections.emptyList()));
    }
}
