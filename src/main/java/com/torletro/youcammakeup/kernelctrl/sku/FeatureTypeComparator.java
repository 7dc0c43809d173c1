/*
 * Comparator that orders pairs of SkuMetadata by passing them to SkuManager.access$1400 with a
 * feature type bound at creation, so one instance can serve a whole sort.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.pf.ymk.model.SkuBeautyMode;

import java.util.Comparator;

final class FeatureTypeComparator implements Comparator {
    private final SkuBeautyMode.FeatureType featureType;

    private FeatureTypeComparator(SkuBeautyMode.FeatureType featureType) {
        this.featureType = featureType;
    }

    public static Comparator create(SkuBeautyMode.FeatureType featureType) {
        return new FeatureTypeComparator(featureType);
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Both arguments must be SkuMetadata; any other element type fails the cast with
        // ClassCastException.
        return SkuManager.access$1400(this.featureType, (SkuMetadata) obj, (SkuMetadata) obj2);
    }
}
