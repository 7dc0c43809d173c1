/*
 * Describes a sku set and loads its entries as SkuSetItemInfo objects. loadItems queries the set's
 * pairs of item and color reference, then fetches SkuInfo objects for all the referenced sku guids
 * in one SkuHandler call. It then matches each pair to an item of its sku by raw item guid and
 * builds the list that the constructor takes.
 */
package com.renvivel.mcsdk;

import android.util.Pair;

import com.torletro.youcammakeup.database.ymk.sku2.SkuSet;
import com.torletro.youcammakeup.database.ymk.sku2.SkuSetItem;
import com.torletro.youcammakeup.database.ymk.sku2.SkuSetSupportedPattern;
import com.torletro.youcammakeup.template.PanelDataCenter;
import com.torletro.youcammakeup.utility.StringUtils;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.pf.common.check.StringUtility;
import com.pf.common.utility.Log;
import com.pf.ymk.model.ItemSubType;
import com.pf.ymk.template.TemplateConsts;

import java.util.List;
import java.util.Map;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class SkuSetInfo {

    private final MakeupEffect makeupEffect;
    private final String guid;
    private final String name;
    private final List<SkuSetItemInfo> items;

    SkuSetInfo(SkuSet skuSet, List<SkuSetItemInfo> items) {
        // The beauty mode comes from the set's type, and the sub type is always NONE.
        this.makeupEffect = MakeupEffect.find(
                TemplateConsts.getBeautyMode(skuSet.getType()),
                ItemSubType.NONE
        );
        this.guid = StringUtils.nullToEmpty(skuSet.getSkuSetId());
        this.name = StringUtils.nullToEmpty(skuSet.getMetadata().name);
        this.items = items;
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public List<SkuSetItemInfo> getItems() {
        // Returned as given; lists built by loadItems are immutable.
        return items;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper("SkuSetInfo")
                .add("guid", guid)
                .add("name", name)
                .toString();
    }

    /**
     * Blocks on queries, so it must run off the main thread. isMapperEnable is passed through to
     * SkuHandler.
     */
    static List<SkuSetItemInfo> loadItems(String skuSetId, boolean isMapperEnable) {
        // Enforces the worker-thread requirement before any query runs.
        MakeupLib.checkWorkerThread();
        // (sku set item, color reference) pairs
        List<Pair<SkuSetItem, SkuSetSupportedPattern.ColorReference>> matchedItems = PanelDataCenter.SkuSets.queryItems(skuSetId);

        // sku guid -> SkuInfo
        Map<String, SkuInfo> skuInfoMap = SkuHandler.getSkuInfoMap(Lists.transform(
                matchedItems, pair -> StringUtility.checkNotNull(pair).first.getSkuGuid()
        ), isMapperEnable);

        ImmutableList.Builder<SkuSetItemInfo> builder = ImmutableList.builder();
        for (Pair<SkuSetItem, SkuSetSupportedPattern.ColorReference> pair : matchedItems) {
            SkuSetItem skuItem = pair.first;
            SkuSetSupportedPattern.ColorReference colorRef = pair.second;
            SkuInfo skuInfo = skuInfoMap.get(skuItem.getSkuGuid());
            SkuItemInfo skuItemInfo = null;
            // Matches on the raw item guid, not the mapped id, and the first match wins.
            for (SkuItemInfo item : skuInfo.getItems()) {
                if (skuItem.getItemGuid().equals(item.skuItemGuid)) {
                    skuItemInfo = item;
                    break;
                }
            }
            // Pairs whose item is not found are logged and left out, so the result can be shorter
            // than the query. The entries that remain keep the query's order.
            if (skuItemInfo == null) {
                Log.e("SkuSetInfo", "sku guid=" + skuInfo.guid + "without skuItem guid=" + skuItem.getItemGuid());
            } else {
                builder.add(new SkuSetItemInfo(skuInfo, skuItemInfo, colorRef));
            }
        }
        return builder.build();
    }
}
