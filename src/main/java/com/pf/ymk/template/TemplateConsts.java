/*
 * Gathers static helpers for template data. PatternPosition tests position bits, Intensities
 * copies integer lists onto palette colors, and the parse methods turn stored text into numbers,
 * giving a fallback instead of an exception.
 */
package com.pf.ymk.template;

import com.pf.ymk.model.BeautyMode;
import com.pf.ymk.model.YMKPrimitiveData;

import java.util.List;

/**
 * Parsing of the text values stored in templates, and how intensities reach palette colors.
 */
public final class TemplateConsts {

    private TemplateConsts() {
    }

    /**
     * Where a pattern is drawn; a pattern's position is a set of these bits.
     */
    public enum PatternPosition {
        HIGHLIGHT(1),
        CONTOUR(2);

        private final int bit;

        PatternPosition(int bit) {
            this.bit = bit;
        }

        /**
         * True when any bit of position overlaps this constant; e.g. 2 matches CONTOUR but not
         * HIGHLIGHT.
         */
        public boolean matches(int position) {
            return (position & bit) != 0;
        }
    }

    public static final class Intensities {

        private Intensities() {
        }

        /**
         * Color i takes value i when there is one that is not negative, else the default.
         */
        public static void applyIntensities(List<YMKPrimitiveData.Color> colors, List<Integer> values, int defaultIntensity) {
            // Every color is set, even past the end of values; e.g. three colors with values [50,
            // -1] get 50, the default and the default.
            for (int i = 0; i < colors.size(); i++) {
                final Integer value = values != null && i < values.size() ? values.get(i) : null;
                colors.get(i).setIntensity(value != null && value >= 0 ? value : defaultIntensity);
            }
        }

        /**
         * Values given by the caller replace the intensities of the first colors; null changes
         * nothing.
         */
        public static void applyCustomIntensities(List<YMKPrimitiveData.Color> colors, List<Integer> values) {
            if (values == null) {
                return;
            }
            // Only the first min(colors, values) colors change; extra values are ignored, and
            // extra colors keep their intensities.
            final int size = Math.min(colors.size(), values.size());
            for (int i = 0; i < size; i++) {
                colors.get(i).setIntensity(values.get(i));
            }
        }

        /**
         * Layer 0 is the color's intensity; any other layer is its color intensity.
         */
        public static void apply(List<YMKPrimitiveData.Color> colors, List<Integer> values, int layer) {
            if (values == null) {
                return;
            }
            // As in applyCustomIntensities, only the overlap of the two lists is written, and the
            // values are not range-checked.
            final int size = Math.min(colors.size(), values.size());
            for (int i = 0; i < size; i++) {
                if (layer == 0) {
                    colors.get(i).setIntensity(values.get(i));
                } else {
                    colors.get(i).setColorIntensity(values.get(i));
                }
            }
        }
    }

    public static int parseInt(String text, int fallback) {
        try {
            // Trimming allows padded text such as " 42 ". Null text, or text like "4.2", throws a
            // RuntimeException that becomes the fallback.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static float parseFloat(String text, float fallback) {
        try {
            // Null or unparsable text falls back; Float.parseFloat also accepts forms such as
            // "1e2" and "NaN".
            return Float.parseFloat(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * A version such as "1.5"; text that is no number gives 0.
     */
    public static float parseVersion(String text) {
        return parseFloat(text, 0F);
    }

    /**
     * A color index; text that is no number gives -1.
     */
    public static Integer parseColorIndex(String text) {
        // Boxed from the int result, so the returned value is never null.
        return parseInt(text, -1);
    }

    /**
     * The beauty mode of a feature type name; UNDEFINED for unknown names.
     */
    public static BeautyMode getBeautyMode(String featureType) {
        return BeautyMode.valueOfSkuFeatureType(featureType);
    }
}
