/*
 * Holds the event feature names that BeautyMode reports effects under.
 */
package com.pf.ymk.model;

/**
 * Feature names used when effects are reported.
 */
public final class YMKFeatures {

    public enum EventFeature {
        EyeShadow,
        Eyelashes,
        Eyeliner,
        Eyebrows,
        EyeColor,
        EyeEnlarger,
        Blush,
        Foundation,
        SkinSmoother,
        Lipstick,
        LipLiner,
        FaceContourPattern,
        /**
         * No BeautyMode constant carries FaceHighlight or HighlightContour.
         */
        FaceHighlight,
        HighlightContour,
        FaceReshaper,
        FaceArt,
        HairDye,
        Accessory,
        /**
         * No BeautyMode constant carries Looks either.
         */
        Looks,
        None
    }

    private YMKFeatures() {
    }
}
