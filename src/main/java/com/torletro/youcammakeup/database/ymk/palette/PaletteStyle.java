/*
 * Carries one palette's style settings and turns them into the column values of a PaletteStyleInfo
 * row. Values are stored as given, with no range check.
 */
package com.torletro.youcammakeup.database.ymk.palette;

import android.content.ContentValues;

/**
 * A row of PaletteStyleInfo: the style a palette is drawn with.
 */
public final class PaletteStyle {
    private final String paletteId;
    private final String styleId;
    private final int innerRatio;
    private final int featherStrength;
    private final int intensity;

    public PaletteStyle(String paletteId, String styleId, int innerRatio, int featherStrength, int intensity) {
        this.paletteId = paletteId;
        this.styleId = styleId;
        this.innerRatio = innerRatio;
        this.featherStrength = featherStrength;
        this.intensity = intensity;
    }

    public String getPaletteId() {
        return paletteId;
    }

    public String getStyleId() {
        return styleId;
    }

    public int getInnerRatio() {
        return innerRatio;
    }

    public int getFeatherStrength() {
        return featherStrength;
    }

    public int getIntensity() {
        return intensity;
    }

    /**
     * The keys are the snake_case column names of PaletteStyleInfo, unlike the PascalCase columns
     * of the other tables, so renaming a column means changing it here too.
     */
    public ContentValues toContentValues() {
        final ContentValues values = new ContentValues();
        values.put("palette_guid", paletteId);
        values.put("style_guid", styleId);
        values.put("inner_ratio", innerRatio);
        values.put("feather_strength", featherStrength);
        values.put("intensity", intensity);
        return values;
    }
}
