package com.torletro.youcammakeup.feature.skuset;

import android.text.TextUtils;

public final class SkuSetHelper {

    private SkuSetHelper() {
    }

    /**
     * True for a real SKU set guid: not empty and not "N/A" in any letter case.
     */
    public static boolean isSkuSet(String skuSetGuid) {
        return !TextUtils.isEmpty(skuSetGuid) && !"N/A".equalsIgnoreCase(skuSetGuid);
    }
}
