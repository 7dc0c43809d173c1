/*
 * Describes one sku for callers by combining fields read from SkuMetadata with texts and thumbnail
 * references that the SkuManager singleton looks up by the sku's raw guid. Two identifiers are
 * kept: the raw guid, used for lookups and by SkuItemInfo, and a mapped id, which the public
 * getGuid returns. Package code appends items afterwards through addItem, and callers see them
 * through a read-only view. skuItemNames gives SkuItemInfo the mapped name of each item guid.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;
import com.torletro.youcammakeup.kernelctrl.sku.SkuManager;
import com.torletro.youcammakeup.utility.StringUtils;
import com.pf.ymk.model.BeautyMode;
import com.pf.ymk.model.ItemSubType;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class SkuInfo {
    final MakeupEffect makeupEffect;
    final BeautyMode beautyMode;
    /**
     * Public identifier returned by getGuid; SkuItemInfo copies it as its own sku guid.
     */
    final String mappedId;
    final String guid;
    private final String name;
    private final String longName;
    private final String vendor;
    private final String menuThumbnailUri;
    private final String popupMenuThumbnailUri;
    private final String popupLookThumbnailUri;
    private final String menuText;
    private final String popupMenuText;
    private final String lookText;
    private final String roomLogoThumbnailUri;
    private final String roomLogoSquareThumbnailUri;
    private final long startDate;
    private final long endDate;

    private final List<SkuItemInfo> items = new LinkedList<>();

    /**
     * Maps each item guid to a mapped item id. The SkuItemInfo constructor reads it, and a missing
     * or empty entry makes the item fall back to "0".
     */
    final Map<String, String> skuItemNames;

    SkuInfo(MakeupEffect makeupEffect, String mappedId, SkuMetadata skuMetadata) {
        this.makeupEffect = makeupEffect;
        this.beautyMode = makeupEffect.beautyMode;
        this.mappedId = mappedId;
        // guid must be assigned before the SkuManager lookups below, which use it as their key.
        // Nulls from the metadata or the manager become empty strings.
        this.guid = StringUtils.nullToEmpty(skuMetadata.getGuid());
        this.name = StringUtils.nullToEmpty(skuMetadata.getName());
        this.longName = StringUtils.nullToEmpty(skuMetadata.getLongName());
        this.vendor = StringUtils.nullToEmpty(skuMetadata.getVendor());
        this.menuThumbnailUri = StringUtils.nullToEmpty(SkuManager.getInstance().getMenuThumbnail(guid));
        this.popupMenuThumbnailUri = StringUtils.nullToEmpty(SkuManager.getInstance().getPopupMenuThumbnail(guid));
        this.popupLookThumbnailUri = StringUtils.nullToEmpty(SkuManager.getInstance().getPopupLookThumbnail(guid));
        this.menuText = StringUtils.nullToEmpty(SkuManager.getInstance().getMenuText(guid));
        this.popupMenuText = StringUtils.nullToEmpty(SkuManager.getInstance().getPopupMenuText(guid));
        this.lookText = StringUtils.nullToEmpty(SkuManager.getInstance().getLookText(guid));
        this.roomLogoThumbnailUri = StringUtils.nullToEmpty(SkuManager.getInstance().getRoomLogoThumbnail(guid));
        this.roomLogoSquareThumbnailUri = StringUtils.nullToEmpty(SkuManager.getInstance().getRoomLogoSquareThumbnail(guid));
        this.startDate = skuMetadata.getStartDate();
        this.endDate = skuMetadata.getEndDate();
        this.skuItemNames = skuMetadata.getItemIdMapping().toMap();
    }

    SkuInfo(BeautyMode beautyMode, String mappedId, SkuMetadata skuMetadata) {
        // Finds the MakeupEffect from the beauty mode and the metadata's item sub type, then takes
        // the main constructor, which reads beautyMode back from that effect.
        this(MakeupEffect.find(beautyMode, ItemSubType.find(beautyMode, skuMetadata.getItemSubType())), mappedId, skuMetadata);
    }

    void addItem(SkuItemInfo item) {
        // Items keep the order in which they are added.
        items.add(item);
    }

    public MakeupEffect getMakeupEffect() {
        return makeupEffect;
    }

    public String getGuid() {
        return mappedId;
    }

    public String getName() {
        return name;
    }

    public String getLongName() {
        return longName;
    }

    public String getVendor() {
        return vendor;
    }

    public List<SkuItemInfo> getItems() {
        // A read-only view, not a copy, so items added later through addItem also appear in lists
        // that were already returned.
        return Collections.unmodifiableList(items);
    }

    public String getMenuThumbnailURI() {
        // Stored values are raw and are converted with NetworkManager.toUri on every call; the
        // other URI getters work the same way.
        return NetworkManager.toUri(menuThumbnailUri);
    }

    public String getPopupMenuThumbnailURI() {
        return NetworkManager.toUri(popupMenuThumbnailUri);
    }

    public String getPopupLookThumbnailURI() {
        return NetworkManager.toUri(popupLookThumbnailUri);
    }

    public String getMenuText() {
        return menuText;
    }

    public String getPopupMenuText() {
        return popupMenuText;
    }

    public String getLookText() {
        return lookText;
    }

    public String getRoomLogoThumbnailURI() {
        return NetworkManager.toUri(roomLogoThumbnailUri);
    }

    public String getRoomLogoSquareThumbnailURI() {
        return NetworkManager.toUri(roomLogoSquareThumbnailUri);
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    @Override
    public String toString() {
        return "guid:" + guid + ", mappedID:" + mappedId + ", items:" + items;
    }
}
