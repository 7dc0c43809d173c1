/*
 * Predicate that keeps only those SkuBeautyMode.FeatureType values for which
 * ContentPreloader.isSystemEffect returns true; it holds no state, so one shared instance serves
 * all filters.
 */
package com.renvivel.mcsdk;

import com.pf.ymk.model.SkuBeautyMode;

import io.reactivex.functions.Predicate;

/*package*/ final class FeatureTypePredicate implements Predicate {
    private static final FeatureTypePredicate instance;

    static {
        instance = new FeatureTypePredicate();
    }

    private FeatureTypePredicate() {
    }

    public static Predicate getInstance() {
        return instance;
    }

    @Override
    public boolean test(final Object type) {
        // The item must be a FeatureType, or the cast throws ClassCastException.
        return ContentPreloader.isSystemEffect((SkuBeautyMode.FeatureType) type);
    }
}
