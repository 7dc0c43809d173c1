/*
 * Value classes for rows read from the template tables. A Look holds its effects, and each
 * EffectInfo points to a pattern and a palette by guid plus a color index. Patterns and palettes
 * are kept as separate objects. Text columns are turned into small enums or wrappers
 * (TextureSupportedMode, SupportMode) with fixed rules for empty and unknown values. Apart from
 * Color's two intensities and the list a Look hands out, every field is set once in the
 * constructor.
 */
package com.pf.ymk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain data read from the template tables: looks and their effects, palettes, patterns, masks
 * and colors.
 */
public final class YMKPrimitiveData {

    private YMKPrimitiveData() {
    }

    /**
     * Where a template item came from: built in, downloaded, or tied to a SKU.
     */
    public enum SourceType {
        DEFAULT,
        DOWNLOAD,
        SKU
    }

    public enum HiddenInRoom {
        /**
         * Stored as the integers 0 and 1; getValue gives the stored form.
         */
        NO(0),
        YES(1);

        private final int value;

        HiddenInRoom(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Which textures a pattern can be drawn with. An empty value sets no limit; a value that names
     * no mode is not supported.
     */
    public enum TextureSupportedMode {
        SUPPORTED,
        UNSUPPORTED;

        public boolean isSupported() {
            return this == SUPPORTED;
        }

        public static TextureSupportedMode from(String mode) {
            // Null and empty text both mean no limit, so they give SUPPORTED.
            if (mode == null || mode.isEmpty()) {
                return SUPPORTED;
            }
            for (TextureSupportedMode value : values()) {
                // The match is on the constant name with case ignored: "supported" gives SUPPORTED
                // and "Unsupported" gives UNSUPPORTED.
                if (value.name().equalsIgnoreCase(mode)) {
                    return value;
                }
            }
            // Any other text, such as "foo", falls through to UNSUPPORTED.
            return UNSUPPORTED;
        }
    }

    /**
     * Where a pattern can be shown; an empty value means everywhere.
     */
    public static final class SupportMode {
        private final String mode;

        public SupportMode(String mode) {
            // Null is turned into the empty text so isLiveSupported never has to check for null.
            this.mode = mode == null ? "" : mode;
        }

        public boolean isLiveSupported() {
            // A substring test after lowercasing: "photo|LIVE" is true, "photo" is false, and ""
            // is true.
            return mode.isEmpty() || mode.toLowerCase().contains("live");
        }
    }

    /**
     * A name as stored, one value per item.
     */
    public static final class NameInfo {
        private final String value;

        public NameInfo(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * A display text of a look.
     */
    public static final class LocalizedName {
        private final String text;

        public LocalizedName(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * A palette color plus two adjustable intensities; only the intensities can change after
     * construction.
     */
    public static class Color {
        private final int color;
        private int intensity;
        private int colorIntensity;

        /**
         * Both intensities start at 0 until set.
         */
        public Color(int color) {
            this.color = color;
        }

        /**
         * Copies all three fields, so later changes to the copy's intensities do not reach the
         * original.
         */
        public Color(Color other) {
            this.color = other.color;
            this.intensity = other.intensity;
            this.colorIntensity = other.colorIntensity;
        }

        public int getColor() {
            return color;
        }

        public int getIntensity() {
            return intensity;
        }

        public void setIntensity(int intensity) {
            this.intensity = intensity;
        }

        public int getColorIntensity() {
            return colorIntensity;
        }

        public void setColorIntensity(int colorIntensity) {
            this.colorIntensity = colorIntensity;
        }
    }

    /**
     * One effect of a look: a pattern drawn with one color of a palette.
     */
    public static class EffectInfo {
        private final String id;
        private final BeautyMode beautyMode;
        private final String patternGuid;
        private final String paletteGuid;
        /**
         * Picks one color of the palette named by paletteGuid.
         */
        private final int colorIndex;
        private final int order;

        public EffectInfo(String id, BeautyMode beautyMode, String patternGuid, String paletteGuid, int colorIndex, int order) {
            this.id = id;
            this.beautyMode = beautyMode;
            this.patternGuid = patternGuid;
            this.paletteGuid = paletteGuid;
            this.colorIndex = colorIndex;
            this.order = order;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the same value as getId.
         */
        public String getGuid() {
            return id;
        }

        public BeautyMode getBeautyMode() {
            return beautyMode;
        }

        public String getPatternGuid() {
            return patternGuid;
        }

        public String getPaletteGuid() {
            return paletteGuid;
        }

        public int getColorIndex() {
            return colorIndex;
        }

        public int getOrder() {
            return order;
        }
    }

    public static class Look {
        private final String guid;
        private final LocalizedName localizedName;
        private final String description;
        private final String thumbnail;
        private final String previewImage;
        /**
         * Filled from a copy of the constructor's list.
         */
        private final List<EffectInfo> effects;

        public Look(String guid, LocalizedName localizedName, String description, String thumbnail, String previewImage, List<EffectInfo> effects) {
            this.guid = guid;
            this.localizedName = localizedName;
            this.description = description;
            this.thumbnail = thumbnail;
            this.previewImage = previewImage;
            // Later changes to the caller's list do not reach the Look, but getEffects hands out
            // this internal list itself; a null list throws NullPointerException here.
            this.effects = new ArrayList<>(effects);
        }

        public String getGuid() {
            return guid;
        }

        public LocalizedName getLocalizedName() {
            return localizedName;
        }

        public String getDescription() {
            return description;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getPreviewImage() {
            return previewImage;
        }

        public List<EffectInfo> getEffects() {
            return effects;
        }
    }

    /**
     * The eyebrow shape a pattern's mask starts from.
     */
    public static class Mask {
        /**
         * Seven eyebrow shape values, stored as given with no range checks here.
         */
        private final int eyebrowPositionX;
        private final int eyebrowPositionY;
        private final int eyebrowThickness;
        private final int eyebrowCurvature;
        private final int eyebrowDefinition;
        private final int eyebrowHeadPosition;
        private final int eyebrowTailPosition;

        public Mask(int eyebrowPositionX, int eyebrowPositionY, int eyebrowThickness, int eyebrowCurvature,
                    int eyebrowDefinition, int eyebrowHeadPosition, int eyebrowTailPosition) {
            this.eyebrowPositionX = eyebrowPositionX;
            this.eyebrowPositionY = eyebrowPositionY;
            this.eyebrowThickness = eyebrowThickness;
            this.eyebrowCurvature = eyebrowCurvature;
            this.eyebrowDefinition = eyebrowDefinition;
            this.eyebrowHeadPosition = eyebrowHeadPosition;
            this.eyebrowTailPosition = eyebrowTailPosition;
        }

        public int getEyebrowPositionX() {
            return eyebrowPositionX;
        }

        public int getEyebrowPositionY() {
            return eyebrowPositionY;
        }

        public int getEyebrowThickness() {
            return eyebrowThickness;
        }

        public int getEyebrowCurvature() {
            return eyebrowCurvature;
        }

        public int getEyebrowDefinition() {
            return eyebrowDefinition;
        }

        public int getEyebrowHeadPosition() {
            return eyebrowHeadPosition;
        }

        public int getEyebrowTailPosition() {
            return eyebrowTailPosition;
        }
    }

    /**
     * Palette identity: its own guid, the SKU it belongs to, and a color number kept as text.
     */
    public static class PaletteData {
        private final String guid;
        private final String skuGuid;
        private final String colorNumber;

        public PaletteData(String guid, String skuGuid, String colorNumber) {
            this.guid = guid;
            this.skuGuid = skuGuid;
            this.colorNumber = colorNumber;
        }

        public String getGuid() {
            return guid;
        }

        public String getSkuGuid() {
            return skuGuid;
        }

        public String getColorNumber() {
            return colorNumber;
        }
    }

    /**
     * A palette as the template tables hold it.
     */
    public static class Palette extends PaletteData {

        /**
         * Adds no fields or behavior to PaletteData.
         */
        public Palette(String guid, String skuGuid, String colorNumber) {
            super(guid, skuGuid, colorNumber);
        }
    }

    public static class PatternData {
        private final String guid;
        private final NameInfo nameInfo;
        private final String thumbnail;
        private final SupportMode supportMode;
        /**
         * Unlike SupportMode, this is stored as given and may be null.
         */
        private final TextureSupportedMode textureSupportedMode;
        /**
         * The three liner values are stored as given with no checks.
         */
        private final int linerWidth;
        private final int linerHeight;
        private final int linerCurve;

        public PatternData(String guid, NameInfo nameInfo, String thumbnail, SupportMode supportMode, TextureSupportedMode textureSupportedMode,
                           int linerWidth, int linerHeight, int linerCurve) {
            this.guid = guid;
            this.nameInfo = nameInfo;
            this.thumbnail = thumbnail;
            this.supportMode = supportMode;
            this.textureSupportedMode = textureSupportedMode;
            this.linerWidth = linerWidth;
            this.linerHeight = linerHeight;
            this.linerCurve = linerCurve;
        }

        public String getGuid() {
            return guid;
        }

        public NameInfo getNameInfo() {
            return nameInfo;
        }

        /**
         * Returns the same NameInfo as getNameInfo.
         */
        public NameInfo getLocalizedName() {
            return nameInfo;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public SupportMode getSupportMode() {
            return supportMode;
        }

        public TextureSupportedMode getTextureSupportedMode() {
            return textureSupportedMode;
        }

        public int getLinerWidth() {
            return linerWidth;
        }

        public int getLinerHeight() {
            return linerHeight;
        }

        public int getLinerCurve() {
            return linerCurve;
        }
    }
}
