/*
 * Reads panel data from the template database, writes sku sets into it, and keeps the state last
 * set for each beauty mode in a shared map. The color, pattern and sku set item getters query the
 * readable database on the calling thread; SkuSets.querySkuSets waits until it is subscribed.
 * SkuSetTable is the write side: insert replaces a set row and adds its items and patterns, and
 * delete removes all three by set id. prepareLook drops every kept panel state, so updates made
 * before it are lost.
 */
package com.torletro.youcammakeup.template;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.ymk.palette.PaletteColor;
import com.torletro.youcammakeup.database.ymk.palette.PaletteColorDao;
import com.torletro.youcammakeup.database.ymk.pattern.PatternInfoDao;
import com.torletro.youcammakeup.database.ymk.sku2.SkuSet;
import com.torletro.youcammakeup.database.ymk.sku2.SkuSetDao;
import com.torletro.youcammakeup.database.ymk.sku2.SkuSetItem;
import com.torletro.youcammakeup.database.ymk.sku2.SkuSetItemDao;
import com.torletro.youcammakeup.database.ymk.sku2.SkuSetSupportedPattern;
import com.torletro.youcammakeup.database.ymk.sku2.SkuSetSupportedPatternDao;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse;
import com.pf.makeupcam.camera.ApplyEffectCtrl;
import com.pf.makeupcam.camera.FaceContourPayload;
import com.pf.ymk.model.BeautyMode;
import com.pf.ymk.model.YMKPrimitiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;

/**
 * What the panels show: palette colors and patterns from the template database, the sku sets,
 * and the state each beauty mode's panel was last set to.
 */
public final class PanelDataCenter {

    /**
     * One entry per mode, with each put and clear synchronized. A later update replaces the
     * earlier one, whether it was a Configuration or a face contour payload.
     */
    private static final Map<BeautyMode, Object> PANEL_STATES = Collections.synchronizedMap(new EnumMap<BeautyMode, Object>(BeautyMode.class));

    private PanelDataCenter() {
    }

    /**
     * The palette's colors in stored order, each a new object the caller may change; empty for a
     * null palette.
     */
    public static List<YMKPrimitiveData.Color> getColors(YMKPrimitiveData.PaletteData palette) {
        final List<YMKPrimitiveData.Color> colors = new ArrayList<>();
        if (palette == null) {
            return colors;
        }
        // Rows are cast to PaletteColor; a row of another type fails the whole call with
        // ClassCastException.
        for (Object item : PaletteColorDao.getColors(YmkDatabase.getReadableDatabase3(), palette.getGuid())) {
            colors.add(new YMKPrimitiveData.Color(((PaletteColor) item).getColor()));
        }
        return colors;
    }

    public static List<YMKPrimitiveData.Color> getPaletteColors(YMKPrimitiveData.PaletteData palette) {
        return getColors(palette);
    }

    /**
     * The mode's patterns, hidden ones left out.
     */
    public static List<String> getPatternGuids(BeautyMode mode) {
        // Copied into a new list that the caller may change.
        return new ArrayList<>(PatternInfoDao.getIdsByType(YmkDatabase.getReadableDatabase3(),
                mode.getFeatureType().toString(), null, true));
    }

    /**
     * Face contour draws from a payload of its highlight and contour parts; every other mode
     * from the parameters themselves.
     */
    public static Object createPayload(ApplyEffectCtrl.PayloadParams params) {
        // For example, a face contour with a highlight but no contour gives a payload whose
        // contour part is null. A missing part is never wrapped.
        if (params.getBeautyMode() == BeautyMode.FACE_CONTOUR) {
            return new FaceContourPayload.Builder()
                    .setHighlight(params.getHighlight() != null ? new FaceContourPayload.Part(params.getHighlight()) : null)
                    .setContour(params.getContour() != null ? new FaceContourPayload.Part(params.getContour()) : null)
                    .build();
        }
        // For other modes the same params object is returned, not a copy.
        return params;
    }

    /**
     * A look replaces what every panel showed.
     */
    public static void prepareLook(YMKPrimitiveData.Look look) {
        PANEL_STATES.clear();
    }

    public static void updatePanel(BeautyMode mode, ApplyEffectCtrl.Configuration state) {
        // Replaces any earlier state of the mode, including a face contour payload.
        PANEL_STATES.put(mode, state);
    }

    public static void updateFaceContour(BeautyMode mode, FaceContourPayload payload) {
        PANEL_STATES.put(mode, payload);
    }

    /**
     * Turns a panel's colors into their color values, in the same order.
     */
    public static final class Converter {

        private Converter() {
        }

        public static List<Integer> convert(List<YMKPrimitiveData.Color> colors) {
            final List<Integer> values = new ArrayList<>();
            for (YMKPrimitiveData.Color color : colors) {
                // A null color in the list fails with NullPointerException.
                values.add(color.getColor());
            }
            return values;
        }
    }

    /**
     * The sku sets stored in the template database.
     */
    public static final class SkuSets {

        private SkuSets() {
        }

        public static Single<List<SkuSet>> querySkuSets(List<String> skuSetGuids) {
            // The query runs on whichever thread subscribes, and runs again on each subscription.
            return Single.fromCallable(() -> SkuSetDao.findSkuSets(YmkDatabase.getReadableDatabase3(), skuSetGuids));
        }

        public static List<SkuSetSupportedPattern> getSupportedPatterns(String skuSetGuid) {
            return SkuSetSupportedPatternDao.queryPatternsBySkuSetId(YmkDatabase.getReadableDatabase3(), skuSetGuid);
        }

        public static List<SkuSetItem> getRelatedSkus(String skuSetGuid) {
            // Copied so that the caller may change the list.
            return new ArrayList<>(SkuSetItemDao.queryItemsBySkuSetId(YmkDatabase.getReadableDatabase3(), skuSetGuid));
        }

        /**
         * Each item of the set with the color reference at its index in the first supported
         * pattern (null when the pattern has fewer references).
         */
        public static List<Pair<SkuSetItem, SkuSetSupportedPattern.ColorReference>> queryItems(String skuSetGuid) {
            // Only the first supported pattern's color references are used. For example, three
            // items and two references give (item0, ref0), (item1, ref1), (item2, null). Items
            // keep the order the item query returns them in.
            final List<SkuSetSupportedPattern.ColorReference> references = new ArrayList<>();
            final List<SkuSetSupportedPattern> patterns = getSupportedPatterns(skuSetGuid);
            // Each step of the chain is checked for null, so a missing pattern, metadata or
            // reference list leaves every item paired with null instead of throwing.
            if (!patterns.isEmpty() && patterns.get(0).getMetadata() != null && patterns.get(0).getMetadata().colorReferences != null) {
                references.addAll(patterns.get(0).getMetadata().colorReferences);
            }
            final List<Pair<SkuSetItem, SkuSetSupportedPattern.ColorReference>> items = new ArrayList<>();
            final List<SkuSetItem> related = getRelatedSkus(skuSetGuid);
            for (int i = 0; i < related.size(); i++) {
                items.add(new Pair<>(related.get(i), i < references.size() ? references.get(i) : null));
            }
            return items;
        }

        public static List<Pair<SkuSetItem, SkuSetSupportedPattern.ColorReference>> getSkuSetItems(String skuSetGuid) {
            // Gives the same list as queryItems.
            return queryItems(skuSetGuid);
        }
    }

    /**
     * Writes sku sets as the server sends them: the set row, its items and its supported patterns.
     */
    public static final class SkuSetTable {

        private SkuSetTable() {
        }

        public static void delete(SQLiteDatabase db, String skuSetId) {
            // All three tables are cleared by set id, so no items or patterns outlive their set.
            SkuSetDao.deleteSkuSet(db, skuSetId);
            SkuSetItemDao.deleteBySkuSetId(db, skuSetId);
            SkuSetSupportedPatternDao.deleteBySkuSetId(db, skuSetId);
        }

        public static void insert(SQLiteDatabase db, SkuSetResponse.SkuSetInfo payload, boolean deleted) {
            // Only the name, thumbnail and shopping url go into the stored metadata; the other
            // payload fields are set on the row itself.
            final SkuSet.Metadata metadata = new SkuSet.Metadata();
            metadata.name = payload.name;
            metadata.thumbnail = payload.thumbnail;
            metadata.shoppingUrl = payload.shoppingUrl;
            SkuSetDao.replaceSkuSet(db, new SkuSet.Builder(payload.skuSetId)
                    .setType(payload.type)
                    .setVendor(payload.vendor)
                    .setCustomerId(payload.customerId)
                    .setMakeupVersion(payload.makeupVersion)
                    .setLastModified(payload.lastModified)
                    .setMetadata(metadata)
                    .setDeleted(deleted)
                    .build());
            // One row per item, tied to the set id and holding its sku and item guids.
            for (SkuSetResponse.SkuItem item : payload.getItems()) {
                SkuSetItemDao.insertItem(db, new SkuSetItem.Builder(payload.skuSetId)
                        .setSkuGuid(item.skuGuid)
                        .setItemGuid(item.itemGuid)
                        .build());
            }
            for (SkuSetResponse.PatternInfo pattern : payload.getSupportedPatterns()) {
                // The thumbnail, color references and ombre settings are stored together as the
                // pattern's metadata. queryItems later reads the color references of the first
                // stored pattern.
                final SkuSetSupportedPattern.PatternMetadata patternMetadata = new SkuSetSupportedPattern.PatternMetadata();
                patternMetadata.thumbnail = pattern.thumbnail;
                patternMetadata.colorReferences = pattern.getColorReferences();
                patternMetadata.ombreRange = pattern.ombreRange;
                patternMetadata.ombreLineOffset = pattern.ombreLineOffset;
                SkuSetSupportedPatternDao.insertPattern(db, new SkuSetSupportedPattern.Builder(payload.skuSetId)
                        .withPatternGuid(pattern.patternGuid)
                        .withMetadata(patternMetadata)
                        .build());
            }
        }
    }
}
