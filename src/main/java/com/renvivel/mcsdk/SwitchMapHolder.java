/*
 * Holds two int tables indexed by enum ordinal, one for ItemSubType and one for BeautyMode, that
 * give each listed constant a case number starting at 1; unlisted constants keep 0. Both tables
 * are filled once, during class initialization.
 */
package com.renvivel.mcsdk;

import com.pf.ymk.model.BeautyMode;
import com.pf.ymk.model.ItemSubType;

class SwitchMapHolder {
    /**
     * Sized to the enum's runtime constant count, so every ordinal is a valid index; for example
     * HIGHLIGHT's slot holds 1 and CONTOUR's holds 2.
     */
    static final int[] $SwitchMap$com$pf$ymk$model$ItemSubType = new int[ItemSubType.values().length];
    static final int[] $SwitchMap$com$pf$ymk$model$BeautyMode;

    static {
        // Each entry has its own try, so a constant absent from the runtime enum throws
        // NoSuchFieldError and leaves only that slot at 0 while the others are still filled.
        try {
            $SwitchMap$com$pf$ymk$model$ItemSubType[ItemSubType.HIGHLIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$pf$ymk$model$ItemSubType[ItemSubType.CONTOUR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$pf$ymk$model$ItemSubType[ItemSubType.HIGHLIGHT_CONTOUR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Allocated inside the static block rather than at declaration, but still sized from
        // BeautyMode.values() before any of its entries are written.
        $SwitchMap$com$pf$ymk$model$BeautyMode = new int[BeautyMode.values().length];
        try {
            $SwitchMap$com$pf$ymk$model$BeautyMode[BeautyMode.SKIN_SMOOTHER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$pf$ymk$model$BeautyMode[BeautyMode.FACE_RESHAPER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$pf$ymk$model$BeautyMode[BeautyMode.EYE_ENLARGER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
