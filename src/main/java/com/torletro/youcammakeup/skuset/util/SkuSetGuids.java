/*
 * Tells a real sku set guid apart from the values an effect id uses when it has no sku set.
 */
package com.torletro.youcammakeup.skuset.util;

import android.text.TextUtils;

/**
 * Sku set guids as effect ids carry them: "N/A" (any case) or empty when the effect has no sku set.
 */
public final class SkuSetGuids {

    private static final String INVALID_ID = "N/A";

    private SkuSetGuids() {
    }

    /**
     * True for a real sku set guid: product mapping covers sku and item guids only, so an effect of
     * a sku set keeps its guids.
     */
    public static boolean isUnmapped(String skuSetGuid) {
        // For example, "n/a", "" and null give false, and any other text gives true.
        return !TextUtils.isEmpty(skuSetGuid) && !INVALID_ID.equalsIgnoreCase(skuSetGuid);
    }
}
