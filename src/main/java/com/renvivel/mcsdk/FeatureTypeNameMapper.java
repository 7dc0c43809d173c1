/*
 * Turns a SkuBeautyMode.FeatureType into its toString text, so a stream of feature types becomes a
 * stream of strings; it holds no state, so one shared instance serves every stream.
 */
package com.renvivel.mcsdk;

import com.pf.ymk.model.SkuBeautyMode;

import io.reactivex.functions.Function;

/*package*/ final class FeatureTypeNameMapper implements Function {
    private static final FeatureTypeNameMapper instance;

    static {
        instance = new FeatureTypeNameMapper();
    }

    private FeatureTypeNameMapper() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(final Object type) {
        // The text is whatever FeatureType.toString yields.
        return ((SkuBeautyMode.FeatureType) type).toString();
    }
}
