/*
 * Holds the SKU feature types that BeautyMode maps onto; the constant names are matched against
 * SKU type text.
 */
package com.pf.ymk.model;

/**
 * The SKU side of the beauty modes: each feature type names one kind of SKU. Its toString is the
 * type name the SKU data carries, compared without regard to case.
 */
public final class SkuBeautyMode {

    public enum FeatureType {
        EYE_SHADOW,
        EYE_LASHES,
        EYE_LINES,
        EYE_BROW,
        EYE_CONTACT,
        BLUSH,
        SKIN_TONER,
        LIP_STICK,
        LIP_LINER,
        FACE_CONTOUR,
        FACE_ART,
        HAIR_DYE,
        EYE_WEAR,
        HAIR_BAND,
        NECKLACE,
        EARRINGS,
        /**
         * BeautyMode.valueOfSkuFeatureType skips this constant, so the text "undefined" never
         * matches it.
         */
        UNDEFINED
    }

    private SkuBeautyMode() {
    }
}
