/*
 * Holds one pattern-on-palette record as immutable strings and numbers, converts it to
 * ContentValues for a database row, and turns its comma-separated text fields into integer lists
 * on request. The nested Effects value carries optional shimmer, gloss, eyebrow and texture
 * settings as raw strings. toContentValues writes Effects to the "extra" column as Gson JSON, and
 * parseEffects reads it back. The parsing getters catch failures at call time and fall back to an
 * empty list, -1 or -1000 instead of throwing.
 */
package com.torletro.youcammakeup.database.ymk.pattern;

import android.content.ContentValues;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;
import com.pf.common.gson.GsonHelper;
import com.pf.common.gson.Gsonlizable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Represents a pattern item that applied on a palette.
 */
public class PatternInfo {
    /**
     * Shared Effects with all sixteen settings set to "", returned by parseEffects for null or
     * empty JSON. Its int getters give their fallbacks (-1 or -1000), and getShimmerColor gives -1
     * because parseColor rejects "#".
     */
    public static final Effects EMPTY = new Effects();
    private final String patternGuid;
    private final String paletteGuid;
    /**
     * Comma-separated palette index text, for example "0,2,5", stored in the PaletteColorIndex
     * column. It is "" when the eight-argument constructor is used.
     */
    private final String paletteColorIndices;
    private final String source;
    private final int colorCount;
    /**
     * Comma-separated intensity text, stored unchanged in the ColorIntensities column and split on
     * demand by getColorIntensityList.
     */
    private final String colorIntensities;
    private final String radius;
    private final String hiddenIntensity;
    /**
     * Persisted as JSON in the "extra" column by toContentValues.
     */
    private final Effects effects;

    /**
     * Variant without palette indices: it delegates with paletteColorIndices set to "". For that
     * value getPaletteColorIndexList yields an empty list, because parsing the single empty token
     * fails.
     */
    public PatternInfo(String patternGuid, String paletteGuid, String source, int colorCount, String colorIntensities, String radius, String hiddenIntensity, Effects effects) {
        this(patternGuid, paletteGuid, "", source, colorCount, colorIntensities, radius, hiddenIntensity, effects);
    }

    public PatternInfo(String patternGuid, String paletteGuid, String paletteColorIndices, String source, int colorCount, String colorIntensities, String radius, String hiddenIntensity, Effects effects) {
        this.patternGuid = patternGuid;
        this.paletteGuid = paletteGuid;
        this.paletteColorIndices = paletteColorIndices;
        this.source = source;
        this.colorCount = colorCount;
        this.colorIntensities = colorIntensities;
        this.radius = radius;
        this.hiddenIntensity = hiddenIntensity;
        this.effects = effects;
    }

    public String getPatternGuid() {
        return patternGuid;
    }

    public String getPaletteGuid() {
        return paletteGuid;
    }

    public String getPaletteColorIndices() {
        return paletteColorIndices;
    }

    /**
     * Parses paletteColorIndices again on every call, since no result is cached.
     */
    public List<Integer> getPaletteColorIndexList() {
        return parseIntList(paletteColorIndices);
    }

    /**
     * Splits on commas and parses each trimmed token with PaletteIndexParser. toList copies
     * eagerly into an immutable list, so a bad token is caught here and the whole result becomes
     * empty rather than partial. For example, " 1, 2,3" gives [1, 2, 3], and "1,2," gives [1, 2]
     * because split drops trailing empty tokens. "1,,2" gives an empty list, and so does a null
     * argument, through the caught NullPointerException.
     */
    public static List<Integer> parseIntList(String intsInString) {
        try {
            return FluentIterable.from(Arrays.asList(intsInString.split(",")))
                    .transform(PaletteIndexParser.getInstance())
                    .toList();
        } catch (Throwable e) {
            return Collections.emptyList();
        }
    }

    public String getSource() {
        return source;
    }

    public int getColorCount() {
        return colorCount;
    }

    public String getColorIntensities() {
        return colorIntensities;
    }

    /**
     * Unlike parseIntList, Lists.transform returns a lazy view over the split tokens, so the try
     * covers only the split itself; a null colorIntensities gives an empty list. Each token is
     * parsed with IntensityParser when its element is read, and again on every later read.
     */
    public List<Integer> getColorIntensityList() {
        try {
            return Lists.transform(Arrays.asList(colorIntensities.split(",")), IntensityParser.getInstance());
        } catch (Throwable e) {
            return Collections.emptyList();
        }
    }

    public String getRadius() {
        return radius;
    }

    public String getHiddenIntensity() {
        return hiddenIntensity;
    }

    public Effects getEffects() {
        return effects;
    }

    /**
     * Maps each field to its column name for an insert or update. Effects is serialized by Gson
     * into the "extra" column, so parseEffects can rebuild it from that text.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("PatternGUID", patternGuid);
        contentValues.put("PaletteGUID", paletteGuid);
        contentValues.put("PaletteColorIndex", paletteColorIndices);
        contentValues.put("Source", source);
        contentValues.put("ColorCount", colorCount);
        contentValues.put("ColorIntensities", colorIntensities);
        contentValues.put("Radius", radius);
        contentValues.put("HiddenIntensity", hiddenIntensity);
        contentValues.put("extra", GsonHelper.GSON.toJson(effects, Effects.class));
        return contentValues;
    }

    /**
     * Reverses the "extra" column written by toContentValues. Null or "" returns the shared EMPTY
     * instance instead of a new object, and any other text is deserialized by Gson, which throws
     * on malformed JSON.
     */
    public static Effects parseEffects(String effectsInJson) {
        if (TextUtils.isEmpty(effectsInJson)) {
            return EMPTY;
        }
        return GsonHelper.GSON.fromJson(effectsInJson, Effects.class);
    }

    /**
     * Each setting is held as the raw string from JSON and parsed only when its getter is called.
     * SerializedName fixes the JSON keys, except for gloss, thickness and smoothness, which use
     * their field names, so renaming those three fields changes the stored format.
     */
    @Gsonlizable
    public static final class Effects {
        private final String gloss;
        @SerializedName("shimmer_color")
        private final String shimmerColor;
        @SerializedName("shimmer_intensity")
        private final String shimmerIntensity;
        @SerializedName("shimmer_density")
        private final String shimmerDensity;
        @SerializedName("shimmer_granularity")
        private final String shimmerGranularity;
        @SerializedName("browcurvature")
        private final String eyebrowCurvature;
        @SerializedName("browthickness")
        private final String eyebrowThickness;
        @SerializedName("browpositionx")
        private final String eyebrowPositionX;
        @SerializedName("browpositiony")
        private final String eyebrowPositionY;
        @SerializedName("browdefinition")
        private final String eyebrowDefinition;
        @SerializedName("oversizedratio")
        private final String oversizedratio;
        @SerializedName("browheadlocation")
        private final String eyebrowHeadPosition;
        @SerializedName("browtaillocation")
        private final String eyebrowTailPosition;
        @SerializedName("shine_intensities")
        private final String shineIntensities;
        private final String thickness;
        private final String smoothness;

        /**
         * Starts every setting at "", so unset values serialize as empty strings and later parse
         * to each getter's fallback. build performs no validation.
         */
        public static final class Builder {
            private String gloss = "";
            private String shimmerColor = "";
            private String shimmerIntensity = "";
            private String shimmerDensity = "";
            private String shimmerGranularity = "";
            private String eyebrowCurvature = "";
            private String eyebrowThickness = "";
            private String eyebrowPositionX = "";
            private String eyebrowPositionY = "";
            private String eyebrowDefinition = "";
            private String oversizedRatio = "";
            private String eyebrowHeadPosition = "";
            private String eyebrowTailPosition = "";
            private String shineIntensities = "";
            private String thickness = "";
            private String smoothness = "";

            public Builder setGloss(String gloss) {
                this.gloss = gloss;
                return this;
            }

            public Builder setShimmerColor(String shimmerColor) {
                this.shimmerColor = shimmerColor;
                return this;
            }

            public Builder setShimmerIntensity(String shimmerIntensity) {
                this.shimmerIntensity = shimmerIntensity;
                return this;
            }

            public Builder setShimmerDensity(String shimmerDensity) {
                this.shimmerDensity = shimmerDensity;
                return this;
            }

            public Builder setShimmerGranularity(String shimmerGranularity) {
                this.shimmerGranularity = shimmerGranularity;
                return this;
            }

            public Builder setEyebrowCurvature(String eyebrowCurvature) {
                this.eyebrowCurvature = eyebrowCurvature;
                return this;
            }

            public Builder setEyebrowThickness(String eyebrowThickness) {
                this.eyebrowThickness = eyebrowThickness;
                return this;
            }

            public Builder setEyebrowPositionX(String eyebrowPositionX) {
                this.eyebrowPositionX = eyebrowPositionX;
                return this;
            }

            public Builder setEyebrowPositionY(String eyebrowPositionY) {
                this.eyebrowPositionY = eyebrowPositionY;
                return this;
            }

            public Builder setEyebrowDefinition(String eyebrowDefinition) {
                this.eyebrowDefinition = eyebrowDefinition;
                return this;
            }

            public Builder setOversizedRatio(String oversizedRatio) {
                this.oversizedRatio = oversizedRatio;
                return this;
            }

            public Builder setEyebrowHeadPosition(String eyebrowHeadLocation) {
                this.eyebrowHeadPosition = eyebrowHeadLocation;
                return this;
            }

            public Builder setEyebrowTailPosition(String eyebrowTailLocation) {
                this.eyebrowTailPosition = eyebrowTailLocation;
                return this;
            }

            public Builder setShineIntensities(String shineIntensities) {
                this.shineIntensities = shineIntensities;
                return this;
            }

            public Builder setThickness(String thickness) {
                this.thickness = thickness;
                return this;
            }

            public Builder setSmoothness(String smoothness) {
                this.smoothness = smoothness;
                return this;
            }

            /**
             * Passes the values in constructor order. All sixteen are Strings, so a positional
             * swap here or in the constructor would still compile, and the Builder fields must
             * stay aligned with the parameter list by position.
             */
            public Effects build() {
                return new Effects(
                        gloss
                        , shimmerColor
                        , shimmerIntensity
                        , shimmerDensity
                        , shimmerGranularity
                        , eyebrowCurvature
                        , eyebrowThickness
                        , eyebrowPositionX
                        , eyebrowPositionY
                        , eyebrowDefinition
                        , oversizedRatio
                        , eyebrowHeadPosition
                        , eyebrowTailPosition
                        , shineIntensities
                        , thickness
                        , smoothness
                );
            }
        }

        /**
         * Backs EMPTY with all sixteen settings set to "". Gson can also use this private
         * no-argument constructor when deserializing, so keys missing from the JSON keep "".
         */
        private Effects() {
            this("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        }

        private Effects(
                String gloss
                , String shimmerColor
                , String shimmerIntensity
                , String shimmerDensity
                , String shimmerGranularity
                , String eyebrowCurvature
                , String eyebrowThickness
                , String eyebrowPositionX
                , String eyebrowPositionY
                , String eyebrowDefinition
                , String oversizedRatio
                , String eyebrowHeadLocation
                , String eyebrowTailLocation
                , String shineIntensities
                , String thickness
                , String smoothness
        ) {
            this.gloss = gloss;
            this.shimmerColor = shimmerColor;
            this.shimmerIntensity = shimmerIntensity;
            this.shimmerDensity = shimmerDensity;
            this.shimmerGranularity = shimmerGranularity;
            this.eyebrowCurvature = eyebrowCurvature;
            this.eyebrowThickness = eyebrowThickness;
            this.eyebrowPositionX = eyebrowPositionX;
            this.eyebrowPositionY = eyebrowPositionY;
            this.eyebrowDefinition = eyebrowDefinition;
            this.oversizedratio = oversizedRatio;
            this.eyebrowHeadPosition = eyebrowHeadLocation;
            this.eyebrowTailPosition = eyebrowTailLocation;
            this.shineIntensities = shineIntensities;
            this.thickness = thickness;
            this.smoothness = smoothness;
        }

        /**
         * Prefixes "#" and lets Color.parseColor read the hex text. For example, "FF0000" becomes
         * 0xFFFF0000 with opaque alpha, while "80FF0000" keeps alpha 0x80. An empty, null or
         * non-hex value makes parseColor throw, and the result is -1.
         */
        public int getShimmerColor() {
            try {
                return Color.parseColor("#" + shimmerColor);
            } catch (Throwable e) {
                return -1;
            }
        }

        public int getGloss() {
            return parseIntOrDefault(gloss, -1);
        }

        public int getShimmerIntensity() {
            return parseIntOrDefault(shimmerIntensity, -1);
        }

        public int getShimmerDensity() {
            return parseIntOrDefault(shimmerDensity, -1);
        }

        public int getShimmerGranularity() {
            return parseIntOrDefault(shimmerGranularity, -1);
        }

        /**
         * The eyebrow shape and position getters fall back to -1000, which leaves -1 and other
         * small negatives available as parsed values; the remaining getters fall back to -1.
         */
        public int getEyebrowCurvature() {
            return parseIntOrDefault(eyebrowCurvature, -1000);
        }

        public int getEyebrowThickness() {
            return parseIntOrDefault(eyebrowThickness, -1000);
        }

        public int getEyebrowPositionX() {
            return parseIntOrDefault(eyebrowPositionX, -1000);
        }

        public int getEyebrowPositionY() {
            return parseIntOrDefault(eyebrowPositionY, -1000);
        }

        public int getEyebrowDefinition() {
            return parseIntOrDefault(eyebrowDefinition, -1);
        }

        public int getEyebrowHeadPosition() {
            return parseIntOrDefault(eyebrowHeadPosition, -1000);
        }

        public int getEyebrowTailPosition() {
            return parseIntOrDefault(eyebrowTailPosition, -1000);
        }

        public int getThickness() {
            return parseIntOrDefault(thickness, -1);
        }

        public int getSmoothness() {
            return parseIntOrDefault(smoothness, -1);
        }

        /**
         * Integer.valueOf does not trim, so " 5" falls back just as "abc", "" or null do. "30"
         * gives 30 and "-20" gives -20, and the boxed result is unboxed on return.
         */
        private int parseIntOrDefault(String intInString, int defaultValue) {
            try {
                return Integer.valueOf(intInString);
            } catch (Throwable e) {
                return defaultValue;
            }
        }
    }
}
