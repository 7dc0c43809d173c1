/*
 * Joins one sku, one of its items and a color reference from a sku set, and resolves the
 * referenced palette color once, when the object is built.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku2.SkuSetSupportedPattern;
import com.pf.common.check.StringUtility;

import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class SkuSetItemInfo {
    // SKU Info
    private final SkuInfo skuInfo;

    // SKU item Info
    private final SkuItemInfo skuItemInfo;

    // Color at the palette color index, or 0 when the index is out of range
    private final int color;

    private final int quantity;

    private final int priority;

    public SkuInfo getSkuInfo() {
        return skuInfo;
    }

    public SkuItemInfo getSkuItemInfo() {
        return skuItemInfo;
    }

    SkuSetItemInfo(SkuInfo skuInfo, SkuItemInfo skuItemInfo, SkuSetSupportedPattern.ColorReference colorReference) {
        this.skuInfo = StringUtility.checkNotNull(skuInfo);
        this.skuItemInfo = StringUtility.checkNotNull(skuItemInfo);
        List<Integer> colors = skuItemInfo.getColors();
        int colorIndex = colorReference.getPaletteColorIndexValue();
        // An index outside the item's colors gives 0. With three colors, index 2 picks the last
        // one, while 3 or -1 give 0. Image items have no colors, so their color is always 0.
        this.color = colorIndex >= 0 && colorIndex < colors.size() ? skuItemInfo.getColors().get(colorIndex) : 0;
        this.quantity = colorReference.getColorIntensityValue();
        this.priority = colorReference.getColorIntensityValue();
    }
}
