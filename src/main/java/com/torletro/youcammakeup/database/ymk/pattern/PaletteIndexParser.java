/*
 * Stateless singleton Guava Function that trims one token and parses it as a decimal Integer.
 * PatternInfo.parseIntList maps every comma-separated palette index through it, and a non-numeric
 * token throws NumberFormatException.
 */
package com.torletro.youcammakeup.database.ymk.pattern;

import com.google.common.base.Function;

final class PaletteIndexParser implements Function<String, Integer> {
    private static final PaletteIndexParser INSTANCE = new PaletteIndexParser();

    private PaletteIndexParser() {}

    public static Function<String, Integer> getInstance() {
        return INSTANCE;
    }

    @Override
    public Integer apply(String input) {
        return Integer.parseInt(input.trim());
    }
}
