/*
 * Maps each public makeup effect to the kernel's beauty mode, item sub-type and event feature, and
 * find resolves a mode and sub-type pair back to one effect.
 */
package com.renvivel.mcsdk;

import com.pf.ymk.model.BeautyMode;
import com.pf.ymk.model.ItemSubType;
import com.pf.ymk.model.YMKFeatures;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public enum MakeupEffect {
    EYE_SHADOW(BeautyMode.EYE_SHADOW, ItemSubType.NONE),
    EYELASHES(BeautyMode.EYE_LASHES, ItemSubType.EYELASHES),
    MASCARA(BeautyMode.EYE_LASHES, ItemSubType.MASCARA),
    EYELINER(BeautyMode.EYE_LINES, ItemSubType.NONE),
    BLUSH(BeautyMode.BLUSH, ItemSubType.NONE),
    FOUNDATION(BeautyMode.SKIN_TONER, ItemSubType.NONE),

    LIPSTICK(BeautyMode.LIP_STICK, ItemSubType.NONE),

    SKIN_SMOOTH(BeautyMode.SKIN_SMOOTHER, ItemSubType.NONE),
    EYE_COLOR(BeautyMode.EYE_CONTACT, ItemSubType.NONE),
    EYEBROW(BeautyMode.EYE_BROW, ItemSubType.NONE),
    FACE_ART(BeautyMode.FACE_ART, ItemSubType.NONE),
    FACE_SHAPER(BeautyMode.FACE_RESHAPER, ItemSubType.NONE),
    EYE_ENLARGER(BeautyMode.EYE_ENLARGER, ItemSubType.NONE),
    /**
     * The three face-contour entries share one beauty mode and differ only by sub-type, which is
     * how find tells them apart; they and LIP_LINER give their event feature explicitly instead of
     * taking it from the mode.
     */
    HIGHLIGHTER(BeautyMode.FACE_CONTOUR, ItemSubType.HIGHLIGHT, YMKFeatures.EventFeature.FaceHighlight),
    CONTOUR(BeautyMode.FACE_CONTOUR, ItemSubType.CONTOUR, YMKFeatures.EventFeature.FaceContourPattern),
    HIGHLIGHTER_AND_CONTOUR(BeautyMode.FACE_CONTOUR, ItemSubType.HIGHLIGHT_CONTOUR, YMKFeatures.EventFeature.HighlightContour),
    LIP_LINER(BeautyMode.LIP_LINER, ItemSubType.NONE, YMKFeatures.EventFeature.LipLiner);

    final BeautyMode beautyMode;
    final ItemSubType itemSubType;
    final YMKFeatures.EventFeature eventFeature;

    /**
     * Takes the event feature from the beauty mode itself.
     */
    MakeupEffect(BeautyMode mode, ItemSubType type) {
        this(mode, type, mode.getEventFeature());
    }

    MakeupEffect(BeautyMode beautyMode, ItemSubType itemSubType, YMKFeatures.EventFeature eventFeature) {
        this.beautyMode = beautyMode;
        this.itemSubType = itemSubType;
        this.eventFeature = eventFeature;
    }

    static MakeupEffect find(BeautyMode mode, ItemSubType type) {
        // Any sub-type other than EYELASHES, including NONE, resolves to MASCARA, so this mode
        // never reaches the exception.
        if (mode == BeautyMode.EYE_LASHES) {
            return type == ItemSubType.EYELASHES ? MakeupEffect.EYELASHES : MASCARA;
        }
        // The second face-art layer has no entry of its own and is reported as FACE_ART.
        if (mode == BeautyMode.FACE_ART_LAYER_2) {
            return FACE_ART;
        }
        // Scans in declaration order and needs both fields to match, so FACE_CONTOUR with sub-type
        // NONE finds nothing and falls through to the exception.
        for (MakeupEffect value : MakeupEffect.values()) {
            if (value.beautyMode == mode && value.itemSubType == type) {
                return value;
            }
        }
        throw new IllegalArgumentException("Unsupported mode=" + mode + ", itemSubType=" + type);
    }
}
