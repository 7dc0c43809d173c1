/*
 * Maps each BeautyMode ordinal to a small case number for switch statements. The thirteen modes
 * listed get the numbers 1 to 13 in the order they appear, and any mode not listed stays at the
 * int default of 0.
 */
package com.renvivel.mcsdk;

import com.pf.ymk.model.BeautyMode;

// Ordinal lookup table used by switches over BeautyMode.
class BeautyModeSwitchMap {
    /**
     * Sized from values().length when the class loads, so every ordinal of the BeautyMode present
     * at run time is a valid index. For example, if SKIN_TONER had ordinal 4, slot 4 would hold 1.
     */
    static final int[] $SwitchMap$com$pf$ymk$model$BeautyMode = new int[BeautyMode.values().length];

    static {
        // Each assignment sits in its own try block, so a NoSuchFieldError for one constant
        // missing from BeautyMode skips only that entry and the remaining ones are still filled.
        try {
            $SwitchMap$com$pf$ymk$model$BeautyMode[BeautyMode.SKIN_TONER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$pf$ymk$model$BeautyMode[BeautyMode.EYE_CONTACT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$pf$ymk$model$BeautyMode[BeautyMode.EYE_WEAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$pf$ymk$model$BeautyMode[BeautyMode.HAIR_BAND.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$pf$ymk$model$BeautyMode[BeautyMode.HAIR_DYE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$pf$ymk$model$BeautyMode[BeautyMode.FACE_CONTOUR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$pf$ymk$model$BeautyMode[BeautyMode.LIP_LINER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$pf$ymk$model$BeautyMode[BeautyMode.EYE_SHADOW.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$pf$ymk$model$BeautyMode[BeautyMode.EYE_BROW.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$pf$ymk$model$BeautyMode[BeautyMode.FACE_ART.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$pf$ymk$model$BeautyMode[BeautyMode.FACE_ART_LAYER_2.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$pf$ymk$model$BeautyMode[BeautyMode.NECKLACE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$pf$ymk$model$BeautyMode[BeautyMode.EARRINGS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
    }
}
