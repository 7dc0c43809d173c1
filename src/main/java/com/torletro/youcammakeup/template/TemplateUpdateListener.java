/*
 * Holds a fixed list of templates and collects their components for download. It also holds one
 * TemplateData that the applied id-system results are put into, and finally writes the palettes of
 * the templates. insertToDb is meant to run only after the components from getComponents are in.
 */
package com.torletro.youcammakeup.template;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.ymk.palette.PaletteInfoDao;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Templates waiting for their components; insertToDb writes them once the components are in.
 */
public final class TemplateUpdateListener {

    private final List<TemplateInfo> templates;
    private final TemplateUtils.TemplateData templateData = new TemplateUtils.TemplateData();

    public TemplateUpdateListener(TemplateInfo template) {
        this(Collections.singletonList(template));
    }

    public TemplateUpdateListener(Collection<TemplateInfo> templates) {
        // The collection is copied, so later changes to the caller's collection don't reach this
        // listener.
        this.templates = Collections.unmodifiableList(new java.util.ArrayList<>(templates));
    }

    /**
     * The components of every template, by guid.
     */
    public Map<String, DownloadComponent> getComponents() {
        final Map<String, DownloadComponent> components = new LinkedHashMap<>();
        for (TemplateInfo template : templates) {
            // A component of a later template replaces an earlier one with the same guid, so each
            // guid appears once in the result.
            components.putAll(template.downloadComponents);
        }
        return components;
    }

    /**
     * What the id-system components applied to these templates give them.
     */
    public TemplateUtils.TemplateData getTemplateData() {
        // The same mutable instance is returned on every call; TemplateEffect.apply and
        // TemplateFeature.apply fill its maps.
        return templateData;
    }

    /**
     * Writes each palette row and its pattern rows, replacing a palette of the same guid.
     */
    public void insertToDb() {
        for (TemplateInfo template : templates) {
            PaletteInfoDao.insertPalette(YmkDatabase.getWritableDatabase3(), template.palette, template.patterns);
        }
    }
}
