/*
 * Immutable value type for one selectable sub item of a sku, plus static factories that read it
 * from template and database data. getSubItems first calls MakeupLib.checkWorkerThread, then picks
 * a path by beauty mode: grouped palette items with nested pattern items, accessory palettes, or
 * plain patterns, with a few modes yielding nothing. Every item is made by the private Builder,
 * whose empty defaults cover anything a path does not set, and the result is an immutable copy.
 */
package com.renvivel.mcsdk;

import android.text.TextUtils;
import android.util.Pair;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.ymk.pattern.PatternInfo;
import com.torletro.youcammakeup.database.ymk.pattern.PatternPaletteInfoDao;
import com.torletro.youcammakeup.kernelctrl.sku.SkuManager;
import com.torletro.youcammakeup.template.PanelDataCenter;
import com.torletro.youcammakeup.template.SkuTemplateUtils;
import com.torletro.youcammakeup.template.TemplateUtils;
import com.torletro.youcammakeup.utility.StringUtils;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.pf.common.utility.CollectionHelper;
import com.pf.common.utility.Log;
import com.pf.ymk.model.BeautyMode;
import com.pf.ymk.model.YMKPrimitiveData;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMembers;

/**
 * The sub effect item information.
 */
@Keep
@KeepPublicClassMembers
public final class SubItemInfo {
    /**
     * Palette or pattern guid for leaf items; for grouped items it is
     * ApplyEffectUtility.buildPaletteString of the sku guid and the group key.
     */
    private final String guid;
    /**
     * Set only by fromPalette; other items keep the Builder's empty string.
     */
    private final String colorNumber;
    /**
     * Empty for grouped items, which never call setName.
     */
    private final String name;
    /**
     * Pattern items never set this, so they keep the Builder's empty list.
     */
    private final List<Integer> colors;
    /**
     * Empty for grouped items, which never call setThumbnailUri.
     */
    private final String thumbnailUri;
    /**
     * Set only for grouped items, where it is a Lists.transform view, so each element is converted
     * by SubItemInfoFunction again on every access.
     */
    private final List<SubItemInfo> subSubItems;

    private SubItemInfo(Builder builder) {
        guid = builder.guid;
        colorNumber = builder.colorNumber;
        name = builder.name;
        colors = builder.colors;
        thumbnailUri = builder.thumbnailUri;
        subSubItems = builder.subSubItems;
    }

    /**
     * Gets guid.
     *
     * @return the guid.
     */
    public String getGuid() {
        return guid;
    }

    /**
     * Gets color number.
     *
     * @return the color number.
     */
    public String getColorNumber() {
        return colorNumber;
    }

    /**
     * Gets name.
     *
     * @return the name.
     */
    public String getName() {
        return name;
    }

    /**
     * Gets colors.
     *
     * @return the colors.
     */
    public List<Integer> getColors() {
        return colors;
    }

    /**
     * Gets thumbnail URI.
     *
     * @return the thumbnail URI.
     */
    public String getThumbnailURI() {
        return thumbnailUri;
    }

    /**
     * Gets sub sub items.
     *
     * @return the sub sub items.
     */
    public List<SubItemInfo> getSubSubItems() {
        return subSubItems;
    }

    /**
     * Gets the sub item information for the specific sku.
     *
     * @param beautyMode the beauty mode.
     * @param effectItem the effect item.
     * @return the list of sub item information.
     */
    static List<SubItemInfo> getSubItemsForSku(BeautyMode beautyMode, SkuItemInfo effectItem) {
        // A null effectItem throws NullPointerException when its skuItemGuid field is read.
        return getSubItems(beautyMode, effectItem.skuItemGuid);
    }

    /**
     * Gets sub item information for the specific sku.
     *
     * @param beautyMode the beauty mode.
     * @param skuItemGuid the sku item guid.
     * @return the list of sub item information.
     */
    static List<SubItemInfo> getSubItems(BeautyMode beautyMode, final String skuItemGuid) {
        // Runs before the empty-guid check, so the thread check also applies to calls that would
        // return an empty list.
        MakeupLib.checkWorkerThread();

        // Null or empty guid returns an empty list without any lookup.
        if (TextUtils.isEmpty(skuItemGuid)) {
            return Collections.emptyList();
        }

        // These five modes return an empty list before the empty-result log below, so they never
        // log; a null beautyMode throws NullPointerException at this switch.
        switch (beautyMode) {
            case SKIN_TONER:
            case EYE_CONTACT:
            case EYE_WEAR:
            case HAIR_BAND:
            case HAIR_DYE:
                return Collections.emptyList();
        }

        List<SubItemInfo> toReturn = new LinkedList<>();

        // The grouped check runs before the accessory check, so FACE_CONTOUR, LIP_LINER and V2 eye
        // shadow always take the grouped path, while eye shadow in any other format goes on to the
        // later branches.
        if (hasSubSubItems(beautyMode)) {
            toReturn = getSubItemsWithSubSubItems(skuItemGuid);

        } else if (SkuTemplateUtils.isAccessoryMode(beautyMode)) {
            // Each sub item guid is read as a palette id; missing palettes are logged and skipped,
            // so the result can be shorter than the id collection.
            final Collection<String> paletteIds = TemplateUtils.getSubItemGuids(skuItemGuid, null);
            for (String paletteId : paletteIds) {
                final YMKPrimitiveData.PaletteData paletteData = TemplateUtils.getPalette(paletteId);
                if (paletteData != null) {
                    toReturn.add(fromPalette(paletteData));
                } else {
                    Log.e("SubItemInfo", "[getSubItems] can not get palette, ID=" + paletteId);
                }
            }
        } else {
            final Collection<String> patternIds;
            // Only V1 eye shadow reads pattern ids through getPatternGuids; every other mode on
            // this branch reads them as sub item guids.
            if (beautyMode == BeautyMode.EYE_SHADOW && MakeupLib.isEyeShadowFormatV1()) {
                patternIds = TemplateUtils.getPatternGuids(skuItemGuid);
            } else {
                patternIds = TemplateUtils.getSubItemGuids(skuItemGuid, null);
            }

            for (String patternId : patternIds) {
                final YMKPrimitiveData.PatternData patternData = TemplateUtils.getPattern(patternId);
                if (patternData != null) {
                    // On this branch the filter can only drop patterns for EYE_BROW, FACE_ART,
                    // FACE_ART_LAYER_2, NECKLACE or EARRINGS, since EYE_WEAR and HAIR_BAND have
                    // already returned and FACE_CONTOUR takes the grouped path.
                    if (shouldSkipPattern(beautyMode, patternData.getTextureSupportedMode())) {
                        continue;
                    }
                    toReturn.add(fromPattern(patternData));
                } else {
                    Log.e("SubItemInfo", "[getSubItems] can not get pattern, ID=" + patternId);
                }
            }
        }

        // An empty result is logged as suspicious but still returned; for example, any path where
        // every looked-up id is missing ends here.
        if (toReturn.isEmpty()) {
            Log.e("SubItemInfo", "[getSubItems] beautyMode=" + beautyMode + " skuItem guid=" + skuItemGuid + " subItem size=" + toReturn.size() + ", is it correct?");
        }

        // The grouped path's LinkedList is copied as well, so every caller gets an immutable list.
        return ImmutableList.copyOf(toReturn);
    }

    /**
     * Reads MakeupLib.configuration on each call, so the eye shadow answer follows the current
     * setting.
     */
    private static boolean hasSubSubItems(final BeautyMode beautyMode) {
        switch (beautyMode) {
            case FACE_CONTOUR:
            case LIP_LINER:
                return true;
            case EYE_SHADOW:
                return MakeupLib.configuration.eyeShadowFormat == Configuration.EyeShadowFormat.V2;
            default:
                return false;
        }
    }

    /**
     * Looks up the palette by the sku item guid itself and builds one item per pattern group; each
     * group key selects that palette's colors, and the group's pattern ids become its nested
     * items.
     */
    private static List<SubItemInfo> getSubItemsWithSubSubItems(final String skuItemGuid) {
        final List<Pair<String, List<String>>> patternGroupsByPalette = PatternPaletteInfoDao.getPatternGroupsByPalette(YmkDatabase.getReadableDatabase3(), skuItemGuid);
        final YMKPrimitiveData.PaletteData paletteData = TemplateUtils.getPalette(skuItemGuid);
        final List colorEntries = PanelDataCenter.getPaletteColors(paletteData);
        final ImmutableList<Integer> colors = ImmutableList.copyOf(Lists.transform(colorEntries, PrimitiveDataMapFunction.getInstance()));

        final List<SubItemInfo> toReturn = new LinkedList<>();
        // Caches found patterns across groups so a pattern shared by several groups is fetched
        // once; failed lookups are not cached and are tried again in each group that lists them.
        final Map<String, YMKPrimitiveData.PatternData> patternDataMap = new HashMap<>();

        // Handle subsub items
        for (int index = 0; index < patternGroupsByPalette.size(); index++) {
            final Pair<String, List<String>> patternGroup = patternGroupsByPalette.get(index);
            final List<String> patternIds = patternGroup.second;
            final List<YMKPrimitiveData.PatternData> subSubItemPatterns = new LinkedList<>();
            for(String patternID : patternIds) {
                YMKPrimitiveData.PatternData patternData = patternDataMap.get(patternID);
                if (patternData == null) {
                    patternData = TemplateUtils.getPattern(patternID);
                    if (patternData != null) {
                        patternDataMap.put(patternID, patternData);
                    } else {
                        // A missing pattern is left out of this group only; the group itself is
                        // still added, possibly with no nested items.
                        Log.e("SubItemInfo", "[getSubItemsWithSubSubItems] can not get pattern, ID=" + patternID);
                        continue;
                    }
                }
                subSubItemPatterns.add(patternData);
            }
            // subSubItemPatterns is not changed after this point, so the lazy view handed to
            // setSubSubItems stays stable.
            toReturn.add(new Builder()
                    .setGuid(ApplyEffectUtility.buildPaletteString(skuItemGuid, patternGroup.first))
                    .setColors(selectByIndex(colors, PatternInfo.parseIntList(patternGroup.first)))
                    .setSubSubItems(Lists.transform(subSubItemPatterns, SubItemInfoFunction.getInstance()))
                    .build());
        }

        return toReturn;
    }

    /**
     * For skipping specific effect item for specific beauty mode.
     */
    static boolean shouldSkipPattern(final BeautyMode beautyMode, final YMKPrimitiveData.TextureSupportedMode textureSupportedMode) {
        // True only for these eight modes when the texture mode reports unsupported; for them a
        // null textureSupportedMode throws NullPointerException.
        switch (beautyMode) {
            case EYE_WEAR:
            case HAIR_BAND:
            case FACE_CONTOUR:
            case EYE_BROW:
            case FACE_ART:
            case FACE_ART_LAYER_2:
            case NECKLACE:
            case EARRINGS:
                return !textureSupportedMode.isSupported();
        }
        return false;
    }

    /**
     * From a {@link YMKPrimitiveData.PatternData} to {@code SubItemInfo}.
     */
    static SubItemInfo fromPattern(final YMKPrimitiveData.PatternData patternData) {
        // Only guid, name and thumbnail are set; a null getNameInfo throws NullPointerException.
        return new Builder()
                .setGuid(patternData.getGuid())
                .setName(patternData.getNameInfo().getValue())
                .setThumbnailUri(patternData.getThumbnail()).build();
    }

    /**
     * Unlike fromPattern, name and thumbnail come from SkuManager, keyed by the palette's sku guid
     * and palette guid, not from the palette data.
     */
    private static SubItemInfo fromPalette(final YMKPrimitiveData.PaletteData paletteData) {
        final String name = SkuManager.getInstance().getPaletteName(paletteData.getSkuGuid(), paletteData.getGuid());
        String colorNumber = StringUtils.nullToEmpty(paletteData.getColorNumber());
        final ImmutableList<Integer> colors = ImmutableList.copyOf(Lists.transform(PanelDataCenter.getPaletteColors(paletteData), PrimitiveDataKeyFunction.getInstance()));
        final String thumbnail = SkuManager.getInstance().getPaletteThumbnail(paletteData.getSkuGuid(), paletteData.getGuid());

        return new Builder()
                .setGuid(paletteData.getGuid())
                .setName(name)
                .setColorNumber(colorNumber)
                .setColors(colors)
                .setThumbnailUri(thumbnail)
                .build();
    }

    /**
     * Returns src itself when indexes is empty by CollectionHelper.isEmpty; otherwise a new list
     * of the elements at those positions, in the order given, repeats allowed. Example: src
     * [R,G,B] with indexes [2,0,2] gives [B,R,B]; an index outside src throws
     * IndexOutOfBoundsException.
     */
    private static <T> List<T> selectByIndex(final List<T> src, final Collection<Integer> indexes) {
        if (CollectionHelper.isEmpty(indexes)) {
            return src;
        }
        final List<T> subList = new LinkedList<>();
        for (Integer index : indexes) {
            subList.add(src.get(index));
        }
        return subList;
    }

    /**
     * Each field starts at an empty string or empty list, so any setter a path skips still leaves
     * a non-null value in the built item.
     */
    private static class Builder {
        private String guid = "";
        private String colorNumber = "";
        private String name = "";
        private List<Integer> colors = Collections.emptyList();
        private String thumbnailUri = "";
        private List<SubItemInfo> subSubItems = Collections.emptyList();

        private Builder setGuid(String guid) {
            this.guid = StringUtils.nullToEmpty(guid);
            return this;
        }

        private Builder setColorNumber(String colorNumber) {
            this.colorNumber = StringUtils.nullToEmpty(colorNumber);
            return this;
        }

        private Builder setName(String name) {
            this.name = StringUtils.nullToEmpty(name);
            return this;
        }

        private Builder setColors(List<Integer> colors) {
            this.colors = StringUtils.emptyIfNull(colors);
            return this;
        }

        private Builder setThumbnailUri(String thumbnailUri) {
            this.thumbnailUri = StringUtils.nullToEmpty(thumbnailUri);
            return this;
        }

        private Builder setSubSubItems(List<SubItemInfo> subSubItems) {
            // Unlike the other setters, stores its argument unchanged with no null handling.
            this.subSubItems = subSubItems;
            return this;
        }

        private SubItemInfo build() {
            // The new item holds the Builder's list references, not copies.
            return new SubItemInfo(this);
        }
    }
}
