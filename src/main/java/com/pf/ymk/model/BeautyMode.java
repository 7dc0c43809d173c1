/*
 * The list of makeup features. Each constant is tied to the SKU feature type it is sold as and the
 * event feature it is reported as. The SKU lookup walks the constants in declaration order, so
 * that order decides which mode a shared feature type maps to. Accessories and the render cache
 * mode are chosen from fixed sets of constants.
 */
package com.pf.ymk.model;

import com.torletro.youcammakeup.jniproxy.VN_MakeupCacheMode;

/**
 * The makeup features. Each one knows its SKU feature type, the feature it is reported as, and
 * whether it is an accessory (drawn from patterns rather than palettes).
 */
public enum BeautyMode {
    /**
     * Declaration order matters: valueOfSkuFeatureType returns the first constant whose feature
     * type matches.
     */
    EYE_SHADOW(SkuBeautyMode.FeatureType.EYE_SHADOW, YMKFeatures.EventFeature.EyeShadow),
    EYE_LASHES(SkuBeautyMode.FeatureType.EYE_LASHES, YMKFeatures.EventFeature.Eyelashes),
    EYE_LINES(SkuBeautyMode.FeatureType.EYE_LINES, YMKFeatures.EventFeature.Eyeliner),
    EYE_BROW(SkuBeautyMode.FeatureType.EYE_BROW, YMKFeatures.EventFeature.Eyebrows),
    EYE_CONTACT(SkuBeautyMode.FeatureType.EYE_CONTACT, YMKFeatures.EventFeature.EyeColor),
    /**
     * Modes with an UNDEFINED feature type have no SKU kind; the lookup skips them, so they are
     * never returned from SKU text.
     */
    EYE_ENLARGER(SkuBeautyMode.FeatureType.UNDEFINED, YMKFeatures.EventFeature.EyeEnlarger),
    BLUSH(SkuBeautyMode.FeatureType.BLUSH, YMKFeatures.EventFeature.Blush),
    SKIN_TONER(SkuBeautyMode.FeatureType.SKIN_TONER, YMKFeatures.EventFeature.Foundation),
    SKIN_SMOOTHER(SkuBeautyMode.FeatureType.UNDEFINED, YMKFeatures.EventFeature.SkinSmoother),
    LIP_STICK(SkuBeautyMode.FeatureType.LIP_STICK, YMKFeatures.EventFeature.Lipstick),
    LIP_LINER(SkuBeautyMode.FeatureType.LIP_LINER, YMKFeatures.EventFeature.LipLiner),
    FACE_CONTOUR(SkuBeautyMode.FeatureType.FACE_CONTOUR, YMKFeatures.EventFeature.FaceContourPattern),
    FACE_RESHAPER(SkuBeautyMode.FeatureType.UNDEFINED, YMKFeatures.EventFeature.FaceReshaper),
    FACE_ART(SkuBeautyMode.FeatureType.FACE_ART, YMKFeatures.EventFeature.FaceArt),
    /**
     * Shares FACE_ART's feature type and event, so it is reported as FaceArt and the SKU lookup
     * always yields FACE_ART, which comes first.
     */
    FACE_ART_LAYER_2(SkuBeautyMode.FeatureType.FACE_ART, YMKFeatures.EventFeature.FaceArt),
    HAIR_DYE(SkuBeautyMode.FeatureType.HAIR_DYE, YMKFeatures.EventFeature.HairDye),
    /**
     * The four accessories all report as Accessory; isAccessory lists the same four and must be
     * kept in step when one is added.
     */
    EYE_WEAR(SkuBeautyMode.FeatureType.EYE_WEAR, YMKFeatures.EventFeature.Accessory),
    HAIR_BAND(SkuBeautyMode.FeatureType.HAIR_BAND, YMKFeatures.EventFeature.Accessory),
    NECKLACE(SkuBeautyMode.FeatureType.NECKLACE, YMKFeatures.EventFeature.Accessory),
    EARRINGS(SkuBeautyMode.FeatureType.EARRINGS, YMKFeatures.EventFeature.Accessory),
    UNDEFINED(SkuBeautyMode.FeatureType.UNDEFINED, YMKFeatures.EventFeature.None);

    private final SkuBeautyMode.FeatureType featureType;
    private final YMKFeatures.EventFeature eventFeature;

    BeautyMode(SkuBeautyMode.FeatureType featureType, YMKFeatures.EventFeature eventFeature) {
        this.featureType = featureType;
        this.eventFeature = eventFeature;
    }

    public SkuBeautyMode.FeatureType getFeatureType() {
        return featureType;
    }

    public YMKFeatures.EventFeature getEventFeature() {
        return eventFeature;
    }

    /**
     * Only skin smoothing keeps its own render cache.
     */
    public VN_MakeupCacheMode getMakeupCacheMode() {
        // Every other mode, including UNDEFINED, gets CACHE_NONE.
        return this == SKIN_SMOOTHER ? VN_MakeupCacheMode.SKIN_SMOOTH : VN_MakeupCacheMode.CACHE_NONE;
    }

    public boolean isAccessory() {
        switch (this) {
            case EYE_WEAR:
            case HAIR_BAND:
            case NECKLACE:
            case EARRINGS:
                return true;
            default:
                return false;
        }
    }

    /**
     * The first mode whose feature type has this name, case ignored; UNDEFINED when none has.
     */
    public static BeautyMode valueOfSkuFeatureType(String featureType) {
        for (BeautyMode mode : values()) {
            // Skipping UNDEFINED types matters: for the text "undefined" EYE_ENLARGER would
            // otherwise match first. "lip_stick" gives LIP_STICK, and a null argument matches
            // nothing, giving UNDEFINED.
            if (mode.featureType != SkuBeautyMode.FeatureType.UNDEFINED && mode.featureType.toString().equalsIgnoreCase(featureType)) {
                return mode;
            }
        }
        return UNDEFINED;
    }
}
