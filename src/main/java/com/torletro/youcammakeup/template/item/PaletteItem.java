/*
 * Reads one palette entry from a SKU item's JSON and turns it into a TemplateInfo. That template
 * holds a palette row, one pattern-palette row per listed pattern guid, and one id-system download
 * component per pattern. TemplateUpdateListener gathers these components for download before the
 * rows are written.
 */
package com.torletro.youcammakeup.template.item;

import com.torletro.youcammakeup.database.ymk.pattern.PatternInfo;
import com.torletro.youcammakeup.template.DownloadComponent;
import com.torletro.youcammakeup.template.TemplateInfo;
import com.torletro.youcammakeup.template.TemplateUtils;
import com.google.common.base.Optional;
import com.pf.ymk.model.YMKPrimitiveData;
import com.pf.ymk.template.PathUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A palette in the content of a SKU item: its colours, their intensities (comma-separated, one a
 * colour) and the patterns (id system components) it is drawn with.
 */
public final class PaletteItem {

    public final String guid;
    public final String name;
    public final String thumbnail;
    public final String colorSetGuid;
    public final int colorCount;
    public final int order;
    public final List<String> patterns;
    public final String colorIntensities;

    public PaletteItem(JSONObject json) {
        this.guid = json.optString("guid");
        this.name = json.optString("name");
        this.thumbnail = json.optString("thumbnail");
        this.colorSetGuid = json.optString("colorSetGUID");
        // A missing colorCount defaults to 1, while a missing order falls to the optInt default of
        // 0.
        this.colorCount = json.optInt("colorCount", 1);
        this.order = json.optInt("order");
        this.patterns = PathUtils.jsonArrayToList(json.optJSONArray("patterns"));
        // Every pattern row shares this one intensity string. Example: colorCount 2 with
        // intensities 80 and 60 gives the first colour 80 and the second 60.
        this.colorIntensities = json.optString("colorIntensities");
    }

    /**
     * Absent for a palette without guid.
     */
    public Optional<TemplateInfo> toTemplate(String sourceId, YMKPrimitiveData.SourceType source) {
        if (guid.isEmpty()) {
            return Optional.absent();
        }
        final com.pf.ymk.template.TemplateInfo palette = new com.pf.ymk.template.TemplateInfo(guid, colorSetGuid, colorCount, name,
                thumbnail, source.name(), TemplateUtils.MAKEUP_VERSION, order, false, sourceId, "", "", "");
        final List<PatternInfo> patternRows = new ArrayList<>();
        final List<DownloadComponent> components = new ArrayList<>();
        for (String pattern : patterns) {
            // Each pattern row pairs the pattern with this palette and repeats the palette's
            // colour count and intensities; the empty strings and PatternInfo.EMPTY fill the
            // remaining fields.
            patternRows.add(new PatternInfo(pattern, guid, source.name(), colorCount, colorIntensities, "", "", PatternInfo.EMPTY));
            // A pattern listed twice gives two rows and two components, and TemplateInfo keeps
            // only one component for that guid.
            components.add(new DownloadComponent(pattern, DownloadComponent.Type.ID_SYSTEM));
        }
        return Optional.of(new TemplateInfo(palette, patternRows, components));
    }
}
