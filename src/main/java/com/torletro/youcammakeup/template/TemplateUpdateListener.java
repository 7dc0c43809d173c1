package com.torletro.youcammakeup.template;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.ymk.palette.PaletteInfoDao;

import java.util.Map;

/**
 * A template waiting for its components; insertToDb writes it once they are in.
 */
public final class TemplateUpdateListener {

    private final TemplateInfo template;

    public TemplateUpdateListener(TemplateInfo template) {
        this.template = template;
    }

    public TemplateInfo getTemplateData() {
        return template;
    }

    public Map<String, DownloadComponent> getComponents() {
        return template.downloadComponents;
    }

    /**
     * Writes the palette row and its pattern rows, replacing a palette of the same guid.
     */
    public void insertToDb() {
        PaletteInfoDao.insertPalette(YmkDatabase.getWritableDatabase3(), template.palette, template.patterns);
    }
}
