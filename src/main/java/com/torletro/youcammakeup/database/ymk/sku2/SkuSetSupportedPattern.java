/*
 * Holds one pattern supported by a SKU set together with its decoded metadata. Instances are made
 * through Builder. The Builder's withMetadataJson parses the stored Metadata text into a
 * PatternMetadata, and toContentValues serializes it back for the SkuSetSupportedPattern table.
 * PatternMetadata and ColorReference keep their numeric settings as strings. Those strings are
 * parsed only when a getter is called, and each getter passes its own fallback value.
 */
package com.torletro.youcammakeup.database.ymk.sku2;

import android.content.ContentValues;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.ApiResponse;
import com.google.gson.annotations.SerializedName;
import com.pf.common.gson.Gsonlizable;
import com.pf.common.gson.GsonHelper;
import com.pf.common.utility.OmbreValueUtils;
import com.pf.ymk.template.TemplateConsts;

import java.util.Collections;
import java.util.List;

public class SkuSetSupportedPattern {
    private final String skuSetId;
    private final String patternGuid;
    private final PatternMetadata metadata;

    /**
     * The builder's fields are copied once here, so later builder calls do not change a pattern
     * that is already built.
     */
    public SkuSetSupportedPattern(Builder builder) {
        this.skuSetId = builder.skuSetId;
        this.patternGuid = builder.patternGuid;
        this.metadata = builder.metadata;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("SkuSetId", skuSetId);
        values.put("PatternGuid", patternGuid);
        // Written with GsonHelper.GSON but read back in withMetadataJson through ApiResponse.GSON,
        // so field names here must stay readable by both. A null metadata is stored as the JSON
        // text "null".
        values.put("Metadata", GsonHelper.GSON.toJson(metadata));
        return values;
    }

    public PatternMetadata getMetadata() {
        return metadata;
    }

    public static class Builder {
        /**
         * This is fixed at construction, so every pattern one builder makes shares this set id.
         */
        private final String skuSetId;
        private String patternGuid;
        private PatternMetadata metadata;

        public Builder(String skuSetId) {
            this.skuSetId = skuSetId;
        }

        public Builder withPatternGuid(String patternGuid) {
            this.patternGuid = patternGuid;
            return this;
        }

        /**
         * Replaces any metadata set before, and a later withMetadata call replaces it in turn.
         * Keys that are absent from the JSON keep the field defaults of PatternMetadata.
         */
        public Builder withMetadataJson(String metadataJson) {
            metadata = ApiResponse.GSON.fromJson(metadataJson, PatternMetadata.class);
            return this;
        }

        public Builder withMetadata(PatternMetadata metadata) {
            this.metadata = metadata;
            return this;
        }

        public SkuSetSupportedPattern build() {
            return new SkuSetSupportedPattern(this);
        }

    }

    /**
     * Fields start as empty strings and an empty list, so a key missing from the parsed JSON reads
     * as empty rather than null; an explicit JSON null still yields null.
     */
    @Gsonlizable
    public static final class PatternMetadata {
        public String thumbnail = "";
        public List<ColorReference> colorReferences = Collections.emptyList();
        public String ombreRange = "";
        public String ombreLineOffset = "";

        /**
         * Parses ombreRange with -1000.0F as the fallback given to parseFloat, then maps the
         * number through OmbreValueUtils.toRange.
         */
        public float getOmbreRangeValue() {
            return OmbreValueUtils.toRange(
                TemplateConsts.parseFloat(
                    ombreRange,
                    -1000.0F
                )
            );
        }

        /**
         * Uses the same scheme as getOmbreRangeValue, but maps the number through toLineOffset.
         */
        public float getOmbreLineOffsetValue() {
            return OmbreValueUtils.toLineOffset(
                TemplateConsts.parseFloat(
                    ombreLineOffset,
                    -1000.0F
                )
            );
        }
    }

    @Gsonlizable
    public static final class ColorReference {
        /**
         * The JSON keys are snake_case while the fields are camelCase. Renaming a field leaves
         * stored JSON readable, but changing a key does not.
         */
        @SerializedName("palette_guid")
        public final String paletteGuid;
        @SerializedName("palette_color_index")
        public final String paletteColorIndex;
        @SerializedName("color_intensity")
        public final String colorIntensity;
        @SerializedName("shine_intensity")
        public final String shineIntensity;

        /**
         * The no-argument constructor sets every field to an empty string, and that value remains
         * for any key the JSON lacks.
         */
        ColorReference() {
            paletteGuid = "";
            paletteColorIndex = "";
            colorIntensity = "";
            shineIntensity = "";
        }

        public String getPaletteGuid() {
            return paletteGuid;
        }

        /**
         * This getter and both intensity getters parse their string again on every call and pass
         * -1 as the fallback.
         */
        public int getPaletteColorIndexValue() {
            return TemplateConsts.parseInt(
                paletteColorIndex,
                -1
            );
        }

        public int getColorIntensityValue() {
            return TemplateConsts.parseInt(
                colorIntensity,
                -1
            );
        }

        public int getShineIntensityValue() {
            return TemplateConsts.parseInt(shineIntensity, -1);
        }
    }
}
