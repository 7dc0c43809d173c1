/*
 * Holds one palette color as the int that PaletteColorDao gets from Color.parseColor, alpha
 * included.
 */
package com.torletro.youcammakeup.database.ymk.palette;

/**
 * One color of a palette, as an ARGB int.
 */
public final class PaletteColor {

    private final int color;

    public PaletteColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
