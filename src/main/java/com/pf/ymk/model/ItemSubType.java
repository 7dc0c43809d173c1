/*
 * Item kinds within a beauty mode, each tied to one mode and a lowercase name. Lookup matches both
 * the mode and the name, ignoring case, and falls back to NONE. from and find give the same result
 * as of.
 */
package com.pf.ymk.model;

/**
 * The kinds of item inside one beauty mode, for the modes that have more than one. NONE is the
 * only kind of every other mode.
 */
public enum ItemSubType {
    /**
     * NONE carries UNDEFINED and the empty name, so it is also what every failed lookup returns.
     */
    NONE(BeautyMode.UNDEFINED, ""),
    EYELASHES(BeautyMode.EYE_LASHES, "eyelashes"),
    MASCARA(BeautyMode.EYE_LASHES, "mascara"),
    HIGHLIGHT(BeautyMode.FACE_CONTOUR, "highlight"),
    CONTOUR(BeautyMode.FACE_CONTOUR, "contour"),
    HIGHLIGHT_CONTOUR(BeautyMode.FACE_CONTOUR, "highlight_contour");

    private final BeautyMode beautyMode;
    private final String name;

    ItemSubType(BeautyMode beautyMode, String name) {
        this.beautyMode = beautyMode;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The kind of the mode with this name, case ignored; NONE when the mode has no such kind.
     */
    public static ItemSubType of(BeautyMode mode, String name) {
        for (ItemSubType type : values()) {
            // of(FACE_CONTOUR, "Highlight") gives HIGHLIGHT, but of(EYE_LASHES, "highlight") gives
            // NONE because the mode differs; a null name matches nothing.
            if (type.beautyMode == mode && type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return NONE;
    }

    /**
     * Same result as of.
     */
    public static ItemSubType from(BeautyMode mode, String name) {
        return of(mode, name);
    }

    /**
     * Same result as of.
     */
    public static ItemSubType find(BeautyMode mode, String name) {
        return of(mode, name);
    }
}
