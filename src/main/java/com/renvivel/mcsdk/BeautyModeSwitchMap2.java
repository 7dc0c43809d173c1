/*
 * Builds a lookup table sized by the number of BeautyMode constants. It turns a constant's ordinal
 * into a case number from 1 to 13, so a switch can branch on the table value instead of on the
 * ordinal itself.
 */
package com.renvivel.mcsdk;

import com.pf.ymk.model.BeautyMode;

// Maps BeautyMode ordinals to switch case indices; constants missing at runtime are skipped.
class BeautyModeSwitchMap2 {
    /**
     * Entries for constants not assigned in the static block stay 0, so a switch over this table
     * sends them to its default branch.
     */
    static final int[] beautyModeSwitchMap = new int[BeautyMode.values().length];

    static {
        // Each assignment sits in its own try, so a NoSuchFieldError for one constant leaves the
        // rest of the table filled; if EYE_LASHES were absent, EYE_SHADOW would still map to 1 and
        // EYE_LINES to 3.
        try {
            beautyModeSwitchMap[BeautyMode.EYE_SHADOW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            beautyModeSwitchMap[BeautyMode.EYE_LASHES.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            beautyModeSwitchMap[BeautyMode.EYE_LINES.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            beautyModeSwitchMap[BeautyMode.BLUSH.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            beautyModeSwitchMap[BeautyMode.SKIN_TONER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            beautyModeSwitchMap[BeautyMode.LIP_STICK.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            beautyModeSwitchMap[BeautyMode.HAIR_DYE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            beautyModeSwitchMap[BeautyMode.EYE_CONTACT.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            beautyModeSwitchMap[BeautyMode.EYE_BROW.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            beautyModeSwitchMap[BeautyMode.SKIN_SMOOTHER.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            beautyModeSwitchMap[BeautyMode.FACE_RESHAPER.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            beautyModeSwitchMap[BeautyMode.EYE_ENLARGER.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // The case numbers are fixed: a skipped constant leaves a gap and does not renumber
            // the constants after it.
            beautyModeSwitchMap[BeautyMode.EYE_WEAR.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
