/*
 * Stateless singleton Guava Function that trims one text token and parses it as a decimal Integer.
 * PatternInfo.getColorIntensityList maps each comma-separated intensity token through it.
 */
package com.torletro.youcammakeup.database.ymk.pattern;

import com.google.common.base.Function;

final class IntensityParser implements Function<String, Integer> {
    private static final IntensityParser INSTANCE = new IntensityParser();

    private IntensityParser() {}

    public static Function<String, Integer> getInstance() {
        return INSTANCE;
    }

    @Override
    public Integer apply(String input) {
        return Integer.parseInt(input.trim());
    }
}
