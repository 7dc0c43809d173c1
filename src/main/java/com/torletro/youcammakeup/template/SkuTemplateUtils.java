/*
 * Maps a SKU type name to its beauty mode, and uses that mode's accessory flag to decide whether
 * the item guid or the sub item guid is the pattern, and which one is the palette. The two pick
 * methods mirror each other, so for any type one returns the item and the other returns the sub
 * item. It also looks up the first palette row of a SKU, filtered by sub type names.
 */
package com.torletro.youcammakeup.template;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.ymk.palette.PaletteInfoDao;
import com.pf.ymk.model.BeautyMode;
import com.pf.ymk.model.ItemSubType;

import java.util.ArrayList;
import java.util.List;

/**
 * SKU items are palettes with a pattern as sub item, except for accessories, whose items are
 * patterns with a palette as sub item.
 */
public final class SkuTemplateUtils {

    private SkuTemplateUtils() {
    }

    /**
     * The mode of a SKU type name; UNDEFINED when none matches.
     */
    public static BeautyMode findBeautyModeByName(String skuType) {
        return BeautyMode.valueOfSkuFeatureType(skuType);
    }

    public static boolean isAccessoryMode(BeautyMode mode) {
        return mode.isAccessory();
    }

    /**
     * The pattern guid of an item and sub item of a SKU of this type.
     */
    public static String pickByAccessory(String skuType, String itemGuid, String subItemGuid) {
        // Example: for an accessory type with item P and sub item C this returns P and
        // pickByAccessoryInverse returns C; for a non-accessory type the two swap.
        return isAccessoryMode(findBeautyModeByName(skuType)) ? itemGuid : subItemGuid;
    }

    /**
     * The palette guid of an item and sub item of a SKU of this type.
     */
    public static String pickByAccessoryInverse(String skuType, String itemGuid, String subItemGuid) {
        return isAccessoryMode(findBeautyModeByName(skuType)) ? subItemGuid : itemGuid;
    }

    /**
     * The first visible palette of the SKU, of one of the sub types when any are given; null when
     * there is none.
     */
    public static String getFirstPaletteGuid(String skuGuid, ItemSubType... subTypes) {
        // Sub types are turned into their names because the palette query filters its Ext3 column
        // by name; an empty list is passed when none are given.
        final List<String> types = new ArrayList<>(subTypes.length);
        for (ItemSubType subType : subTypes) {
            types.add(subType.getName());
        }
        final List<String> guids = PaletteInfoDao.getGuidsBySkuAndExt3(YmkDatabase.getReadableDatabase3(), skuGuid, types);
        // Only the first guid the query returns is used, so the query's row order decides which
        // palette wins.
        return guids.isEmpty() ? null : guids.get(0);
    }
}
