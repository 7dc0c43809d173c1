/*
 * Describes one item of a sku. The base constructor reads the shared fields from the parent
 * SkuInfo and the item's SkuMetadata.Item, and the subclasses add the name, thumbnail and colors.
 * create picks the subclass: accessory beauty modes get ImageSkuItemInfo, which reads a pattern
 * looked up by the item guid, and every other mode gets ColorSkuItemInfo, which reads a palette.
 * The subclass constructors need skuGuid and skuItemGuid to be set already by super.
 */
package com.renvivel.mcsdk;

import android.text.TextUtils;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.torletro.youcammakeup.kernelctrl.sku.SkuManager;
import com.torletro.youcammakeup.template.PanelDataCenter;
import com.torletro.youcammakeup.template.SkuTemplateUtils;
import com.torletro.youcammakeup.template.TemplateUtils;
import com.torletro.youcammakeup.utility.StringUtils;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.pf.ymk.model.BeautyMode;
import com.pf.ymk.model.YMKPrimitiveData;

import java.util.Collections;
import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public abstract class SkuItemInfo {
    public final static SkuItemInfo NOP = new EmptySkuItemInfo();
    /**
     * Mapped id used when the parent sku has no name for the item's guid.
     */
    private final static String defaultMappedId = String.valueOf(0);

    public abstract String getName();

    /**
     * Returns the guid passed to the constructor, not the raw item guid kept in skuItemGuid.
     */
    public String getGuid() {
        return guid;
    }

    public abstract String getThumbnailURI();

    public abstract List<Integer> getColors();

    public abstract String getColorNumber();

    public String getLongName() {
        return longName;
    }

    public String getDescription() {
        return description;
    }

    public String getShoppingURI() {
        return shoppingUri;
    }

    public String getFreeSampleURI() {
        return freeSampleUri;
    }

    public String getMoreInfoURI() {
        return moreInfoUri;
    }

    public boolean isHot() {
        return hot;
    }

    public String getCustomerInfo() {
        return customerInfo;
    }

    /**
     * Returns the parent sku's mapped id, the same value as SkuInfo.getGuid, not its raw guid.
     */
    public String getSkuGuid() {
        return skuMappedId;
    }

    final BeautyMode beautyMode;
    /**
     * Raw sku and item guids. They are the lookup keys for SkuManager and TemplateUtils, and
     * SkuSetInfo matches set entries against skuItemGuid.
     */
    final String skuGuid;
    final String skuItemGuid;

    private final String skuMappedId;
    private final String guid;
    private final String longName;
    private final String description;
    private final String shoppingUri;
    private final String freeSampleUri;
    private final String moreInfoUri;
    private final boolean hot;
    private final String customerInfo;

    final String mappedId;

    /**
     * Placeholder values: guid and the sku mapped id read "N/A", the raw guids and texts are
     * empty, and mappedId is "0".
     */
    SkuItemInfo() {
        this.beautyMode = BeautyMode.UNDEFINED;
        this.skuGuid = "";
        this.skuItemGuid = "";
        this.skuMappedId = "N/A";
        this.guid = "N/A";
        this.longName = "";
        this.description = "";
        this.shoppingUri = "";
        this.freeSampleUri = "";
        this.moreInfoUri = "";
        this.hot = false;
        this.customerInfo = "";

        this.mappedId = defaultMappedId;
    }

    SkuItemInfo(SkuInfo skuInfo, String guid, SkuMetadata.Item skuItemMetadata) {
        this.beautyMode = skuInfo.beautyMode;
        this.skuGuid = StringUtils.nullToEmpty(skuInfo.guid);
        this.skuItemGuid = StringUtils.nullToEmpty(skuItemMetadata.getGuid());
        this.skuMappedId = skuInfo.mappedId;
        this.guid = StringUtils.nullToEmpty(guid);
        // Uses skuGuid and skuItemGuid, which are assigned just above, so those two assignments
        // must stay first.
        this.longName = StringUtils.nullToEmpty(SkuManager.getInstance().getItemLongName(skuGuid, skuItemGuid));
        this.description = StringUtils.nullToEmpty(skuItemMetadata.getDescription());
        this.shoppingUri = StringUtils.nullToEmpty(skuItemMetadata.getShoppingUrl());
        this.freeSampleUri = StringUtils.nullToEmpty(skuItemMetadata.getFreeSampleUrl());
        this.moreInfoUri = StringUtils.nullToEmpty(skuItemMetadata.getMoreInfoUrl());
        this.hot = skuItemMetadata.isHot();
        this.customerInfo = StringUtils.nullToEmpty(skuItemMetadata.getCustomerInfo());

        // Looks up the item's mapped id in the parent's item-name map. With {"abc" -> "12"}, item
        // guid "abc" gives "12"; an absent guid or an empty name gives "0".
        String name = skuInfo.skuItemNames.get(skuItemGuid);
        this.mappedId = TextUtils.isEmpty(name) ? defaultMappedId : name;
    }

    @Override
    public String toString() {
        // Prints the raw item guid as guid and puts the constructor's guid under the mappedID
        // label.
        return "guid:" + skuItemGuid + ", mappedID:" + guid;
    }

    static SkuItemInfo create(SkuInfo skuInfo, String guid, SkuMetadata.Item skuItemMetadata) {
        // The parent's beauty mode decides which lookup backs the item.
        if (SkuTemplateUtils.isAccessoryMode(skuInfo.beautyMode)) {
            return new ImageSkuItemInfo(skuInfo, guid, skuItemMetadata);
        } else {
            return new ColorSkuItemInfo(skuInfo, guid, skuItemMetadata);
        }
    }

    /**
     * Item shown as a pattern image; it has no colors and an empty color number.
     */
    public static final class ImageSkuItemInfo extends SkuItemInfo {
        private final String name;
        private final String thumbnailUri;

        @Override
        public String getName() {
            return name;
        }

        @Override
        public List<Integer> getColors() {
            return Collections.emptyList();
        }

        @Override
        public String getColorNumber() {
            return "";
        }

        @Override
        public String getThumbnailURI() {
            return NetworkManager.toUri(thumbnailUri);
        }

        ImageSkuItemInfo(SkuInfo skuInfo, String guid, SkuMetadata.Item skuItemMetadata) {
            super(skuInfo, guid, skuItemMetadata);
            // Finds the pattern by the raw item guid. If there is none, name and thumbnail fall
            // back to empty strings.
            YMKPrimitiveData.PatternData patternData = TemplateUtils.getPattern(skuItemGuid);
            if (patternData != null) {
                this.name = StringUtils.nullToEmpty(patternData.getLocalizedName().getValue());
                this.thumbnailUri = StringUtils.nullToEmpty(patternData.getThumbnail());
            } else {
                this.name = "";
                this.thumbnailUri = "";
            }
        }
    }

    public static final class ColorSkuItemInfo extends SkuItemInfo {

        @Override
        public String getName() {
            return name;
        }

        @Override
        public List<Integer> getColors() {
            return colors;
        }

        @Override
        public String getColorNumber() {
            return colorNumber;
        }

        @Override
        public String getThumbnailURI() {
            return NetworkManager.toUri(thumbnailUri);
        }

        private final String name;
        private final String colorNumber;
        private final List<Integer> colors;
        private final String thumbnailUri;

        ColorSkuItemInfo(SkuInfo skuInfo, String guid, SkuMetadata.Item skuItemMetadata) {
            super(skuInfo, guid, skuItemMetadata);
            // Finds the palette by the raw item guid. The name comes from SkuManager using the
            // palette's own sku and item guids, while the thumbnail is looked up by this item's
            // raw guids.
            YMKPrimitiveData.PaletteData paletteData = TemplateUtils.getPalette(skuItemGuid);
            this.name = StringUtils.nullToEmpty(SkuManager.getInstance().getItemName(paletteData.getSkuGuid(), paletteData.getGuid()));
            this.colorNumber = StringUtils.nullToEmpty(paletteData.getColorNumber());
            // Lists.transform is a lazy view that maps each palette color through
            // PrimitiveDataValueFunction. ImmutableList.copyOf evaluates it once and freezes the
            // result, so getColors always returns the same fixed list.
            this.colors = ImmutableList.copyOf(Lists.transform(StringUtils.nullToEmpty(PanelDataCenter.getColors(paletteData)), PrimitiveDataValueFunction.getInstance()));
            this.thumbnailUri = StringUtils.nullToEmpty(SkuManager.getInstance().getItemThumbnail(skuGuid, skuItemGuid));
        }
    }
}
