/*
 * Bundles one palette template with its pattern rows and the components it needs. ColorItem and
 * PaletteItem build these, and TemplateUpdateListener gathers and writes them. The lists are
 * wrapped read-only at construction, and the components are keyed by guid.
 */
package com.torletro.youcammakeup.template;

import com.torletro.youcammakeup.database.ymk.pattern.PatternInfo;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A palette template of a SKU item: its PaletteInfo row, the pattern rows that go with it and the
 * components (by guid) it needs from the id system.
 */
public final class TemplateInfo {

    public final com.pf.ymk.template.TemplateInfo palette;
    public final List<PatternInfo> patterns;
    public final Map<String, DownloadComponent> downloadComponents;

    public TemplateInfo(com.pf.ymk.template.TemplateInfo palette, List<PatternInfo> patterns, Iterable<DownloadComponent> components) {
        this.palette = palette;
        // The wrapper is a view over the passed list, so the caller must not change that list
        // afterwards.
        this.patterns = Collections.unmodifiableList(patterns);
        // A LinkedHashMap keeps the components in iteration order; a repeated guid keeps its first
        // position but holds the later component.
        final Map<String, DownloadComponent> map = new LinkedHashMap<>();
        for (DownloadComponent component : components) {
            map.put(component.getGuid(), component);
        }
        this.downloadComponents = Collections.unmodifiableMap(map);
    }
}
