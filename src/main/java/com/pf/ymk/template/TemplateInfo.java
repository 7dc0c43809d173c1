/*
 * Holds one immutable PaletteInfo row and maps it to that table's columns; only the guid can be
 * read back.
 */
package com.pf.ymk.template;

import android.content.ContentValues;

/**
 * One row of PaletteInfo.
 */
public class TemplateInfo {
    private final String guid;
    private final String colorSetGuid;
    private final int colorCount;
    private final String name;
    private final String thumbnail;
    private final String source;
    private final float version;
    private final int paletteOrder;
    private final boolean isNew;
    private final String skuGuid;
    private final String ext1;
    private final String ext2;
    private final String ext3;

    public TemplateInfo(String guid, String colorSetGuid, int colorCount, String name, String thumbnail, String source,
                        float version, int paletteOrder, boolean isNew, String skuGuid, String ext1, String ext2, String ext3) {
        this.guid = guid;
        this.colorSetGuid = colorSetGuid;
        this.colorCount = colorCount;
        this.name = name;
        this.thumbnail = thumbnail;
        this.source = source;
        this.version = version;
        this.paletteOrder = paletteOrder;
        this.isNew = isNew;
        this.skuGuid = skuGuid;
        this.ext1 = ext1;
        this.ext2 = ext2;
        this.ext3 = ext3;
    }

    public String getGuid() {
        return guid;
    }

    /**
     * Writes every field but leaves out Ext4 and ExtraData of the PaletteInfo schema, so an
     * inserted row has those null.
     */
    public ContentValues toContentValues() {
        final ContentValues values = new ContentValues();
        values.put("GUID", guid);
        values.put("ColorSetGUID", colorSetGuid);
        values.put("ColorCount", colorCount);
        values.put("Name", name);
        values.put("Thumbnail", thumbnail);
        values.put("Source", source);
        // The float goes into the REAL Version column.
        values.put("Version", version);
        values.put("PaletteOrder", paletteOrder);
        // Lowercase isNew matches the PaletteInfo column name, unlike the IsNew of PatternInfo;
        // true is stored as 1, false as 0.
        values.put("isNew", isNew ? 1 : 0);
        values.put("SkuGUID", skuGuid);
        values.put("Ext1", ext1);
        values.put("Ext2", ext2);
        values.put("Ext3", ext3);
        return values;
    }
}
