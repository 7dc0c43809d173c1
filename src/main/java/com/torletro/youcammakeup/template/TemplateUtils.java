/*
 * Reads the makeup content tables into model objects: PaletteInfo, PatternInfo,
 * PatternPaletteInfo, Look and the pattern effects. It also defines TemplateData, which holds the
 * results of one id-system request. The cursor-based readers follow one pattern: they query with
 * MediaPaths.ONE as the limit and return null when there are no rows. They also log and return
 * null on any Throwable, and always close the cursor. The other lookups delegate to the DAOs and
 * turn missing rows into empty lists or -1.
 */
package com.torletro.youcammakeup.template;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.MediaPaths;
import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;
import com.torletro.youcammakeup.database.ymk.effect.PatternEffectDao;
import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import com.torletro.youcammakeup.database.ymk.pattern.PatternInfo;
import com.torletro.youcammakeup.database.ymk.pattern.PatternPaletteInfoDao;
import com.google.common.base.Optional;
import com.pf.common.io.IO;
import com.pf.common.utility.Log;
import com.pf.ymk.model.BeautyMode;
import com.pf.ymk.model.YMKPrimitiveData;
import com.pf.ymk.template.IdSystemInfo;
import com.pf.ymk.template.PathUtils;
import com.pf.ymk.template.TemplateKeyed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TemplateUtils {

    /**
     * Version of the makeup content format this SDK reads; sent with content requests and stored
     * with the downloaded lists, so a different version makes them outdated.
     */
    public static final float MAKEUP_VERSION = 2.0F;

    private TemplateUtils() {
    }

    /**
     * The palette row of the guid, or null when there is none.
     */
    public static YMKPrimitiveData.Palette getPalette(String guid) {
        Cursor cursor = null;
        try {
            // Columns are read back by position, so the column array must stay in step with the
            // getString indices: 0 guid, 1 SKU guid, 2 name.
            cursor = YmkDatabase.getReadableDatabase3().query("PaletteInfo", new String[]{"GUID", "SkuGUID", "Name"},
                    "GUID=?", new String[]{guid}, null, null, null, MediaPaths.ONE);
            if (!SqlHelpers.hasRows(cursor)) {
                return null;
            }
            return new YMKPrimitiveData.Palette(cursor.getString(0), cursor.getString(1), cursor.getString(2));
        } catch (Throwable t) {
            Log.d("TemplateUtils", "getPalette, guid: " + guid, t);
            return null;
        } finally {
            IO.closeQuietly(cursor);
        }
    }

    /**
     * The first palette of the given source (null: any) that one of the mode's patterns is drawn
     * with, and that has the given color count; null when there is none.
     */
    public static String getPaletteGuid(BeautyMode mode, YMKPrimitiveData.SourceType source, int colorCount) {
        Cursor cursor = null;
        try {
            // Listing both tables and matching the pattern guid joins them. The Source clause is
            // appended only when a source is given, and the argument array must line up with the
            // placeholders.
            final String selection = "PatternInfo.GUID = PatternPaletteInfo.PatternGUID AND PatternInfo.PatternType=? "
                    + "AND PatternPaletteInfo.ColorCount=?" + (source != null ? " AND PatternPaletteInfo.Source=?" : "");
            // Example: with a null source the args are the feature type and the colour count, two
            // values for two placeholders; with a source, its enum name is added as the third
            // value.
            final String[] args = source != null
                    ? new String[]{mode.getFeatureType().toString(), String.valueOf(colorCount), source.name()}
                    : new String[]{mode.getFeatureType().toString(), String.valueOf(colorCount)};
            cursor = YmkDatabase.getReadableDatabase3().query("PatternPaletteInfo, PatternInfo",
                    new String[]{"PatternPaletteInfo.PaletteGUID"}, selection, args, null, null, null, MediaPaths.ONE);
            // No ordering is given, so the palette returned is the first row SQLite yields.
            return SqlHelpers.hasRows(cursor) ? cursor.getString(0) : null;
        } catch (Throwable t) {
            Log.d("TemplateUtils", "getPaletteGuid, mode: " + mode, t);
            return null;
        } finally {
            IO.closeQuietly(cursor);
        }
    }

    /**
     * The palette color indices the pattern draws with; empty without a pattern-palette row.
     */
    public static List<Integer> getIds(String patternGuid, String paletteGuid) {
        final Optional<PatternInfo> info = PatternPaletteInfoDao.findFirstByPaletteAndPattern(
                YmkDatabase.getReadableDatabase3(), paletteGuid, patternGuid);
        // A missing pair gives an immutable empty list, so callers must not add to the result.
        return info.isPresent() ? info.get().getPaletteColorIndexList() : Collections.<Integer>emptyList();
    }

    /**
     * The opacity of the pair: the first color intensity of its pattern-palette row, -1 without one.
     */
    public static int getOpacity(String paletteGuid, String patternGuid) {
        // The stored intensities are a string parsed into ints, and only the first one counts.
        // Example: intensities 80 and 60 give 80, and none give -1.
        final List<Integer> intensities = PatternInfo.parseIntList(
                PatternPaletteInfoDao.getColorIntensities(YmkDatabase.getReadableDatabase3(), patternGuid, paletteGuid));
        return intensities.isEmpty() ? -1 : intensities.get(0);
    }

    public static PatternInfo.Effects getEffects(String patternGuid, String paletteGuid) {
        return PatternPaletteInfoDao.getExtra(YmkDatabase.getReadableDatabase3(), patternGuid, paletteGuid);
    }

    /**
     * The pattern row of the guid as pattern data, or null when there is none.
     */
    public static YMKPrimitiveData.PatternData getPatternData(String guid) {
        Cursor cursor = null;
        try {
            cursor = YmkDatabase.getReadableDatabase3().query("PatternInfo",
                    new String[]{"GUID", "Name", "ThumbPath", "SupportMode", "TextureSupportedMode"},
                    "GUID=?", new String[]{guid}, null, null, null, MediaPaths.ONE);
            if (!SqlHelpers.hasRows(cursor)) {
                return null;
            }
            // The stored thumb path is resolved and split into a list, and only its first entry is
            // kept; an empty list gives the empty string.
            final List<String> thumbs = PathUtils.toList(PathUtils.resolvePath(cursor.getString(2)));
            return new YMKPrimitiveData.PatternData(cursor.getString(0), new YMKPrimitiveData.NameInfo(cursor.getString(1)),
                    thumbs.isEmpty() ? "" : thumbs.get(0), new YMKPrimitiveData.SupportMode(cursor.getString(3)),
                    YMKPrimitiveData.TextureSupportedMode.from(cursor.getString(4)), 0, 0, 0);
        } catch (Throwable t) {
            Log.d("TemplateUtils", "getPatternData, guid: " + guid, t);
            return null;
        } finally {
            IO.closeQuietly(cursor);
        }
    }

    public static YMKPrimitiveData.PatternData getPattern(String guid) {
        // Gives the same result as getPatternData, through the same single query.
        return getPatternData(guid);
    }

    /**
     * The patterns drawn with the palette.
     */
    public static Collection<String> getPatternGuids(String paletteGuid) {
        return PatternPaletteInfoDao.getPatternIdsByPalette(YmkDatabase.getReadableDatabase3(), paletteGuid);
    }

    /**
     * The sub items of an item: the patterns of a palette of the given source (null: any), or,
     * for an accessory pattern, its palettes.
     */
    public static Collection<String> getSubItemGuids(String itemGuid, YMKPrimitiveData.SourceType source) {
        final SQLiteDatabase db = YmkDatabase.getReadableDatabase3();
        // The guid is tried first as a palette. Only when it has no patterns of that source is it
        // tried as an accessory pattern, returning its palettes. So a palette with no matching
        // patterns falls through to the pattern lookup.
        final List<String> patterns = PatternPaletteInfoDao.getPatternIdsByPaletteSource(db, itemGuid, source);
        if (!patterns.isEmpty()) {
            return patterns;
        }
        // The palette ids are copied into a new list; a null source is passed on as a null name.
        return new ArrayList<>(PatternPaletteInfoDao.getPaletteIdsByPattern(db, itemGuid,
                source != null ? source.name() : null));
    }

    /**
     * The stored look of the guid, or null when the Look table has none. Its effects are the SKU
     * items it refers to, each drawn with the first pattern of its palette.
     */
    public static YMKPrimitiveData.Look getLook(String guid) {
        Cursor cursor = null;
        try {
            cursor = YmkDatabase.getReadableDatabase3().query("Look", new String[]{"JsonString"},
                    "Guid=?", new String[]{guid}, null, null, null, MediaPaths.ONE);
            if (!SqlHelpers.hasRows(cursor)) {
                return null;
            }
            // The Look row stores the whole look as JSON; a parse failure ends in the catch and
            // returns null.
            final DatabaseResult look = new DatabaseResult(new JSONObject(cursor.getString(0)));
            final List<YMKPrimitiveData.EffectInfo> effects = new ArrayList<>();
            for (DatabaseResult.ReferenceElement element : look.getReferenceElements()) {
                // The item id of each reference is used as a palette guid. The first pattern of
                // that palette becomes the effect's pattern, or the empty string when it has none.
                final Collection<String> patterns = getPatternGuids(element.itemId);
                // effects.size() is read before the add, so the effects get indices 0, 1, 2 in
                // reference order.
                effects.add(new YMKPrimitiveData.EffectInfo(element.itemId, SkuTemplateUtils.findBeautyModeByName(element.type),
                        patterns.isEmpty() ? "" : patterns.iterator().next(), element.itemId, 0, effects.size()));
            }
            return new YMKPrimitiveData.Look(look.getGuid(), new YMKPrimitiveData.LocalizedName(look.getName()),
                    look.getDescription(), look.getThumbnailUri(), look.getPreviewImageUri(), effects);
        } catch (Throwable t) {
            Log.d("TemplateUtils", "getLook, guid: " + guid, t);
            return null;
        } finally {
            IO.closeQuietly(cursor);
        }
    }

    /**
     * The masks of the pattern, one per effect row, with the eyebrow values of its extra data;
     * empty when the pattern has none.
     */
    public static List<YMKPrimitiveData.Mask> getMasks(String patternGuid) {
        final List<YMKPrimitiveData.Mask> masks = new ArrayList<>();
        for (TemplateKeyed effect : PatternEffectDao.getByPatternId(YmkDatabase.getReadableDatabase3(), patternGuid)) {
            // Only the eyebrow values of each row's parsed extra go into its mask; any other
            // values in the extra are dropped.
            final PatternInfo.Effects values = PatternInfo.parseEffects(effect.getExtra());
            masks.add(new YMKPrimitiveData.Mask(values.getEyebrowPositionX(), values.getEyebrowPositionY(),
                    values.getEyebrowThickness(), values.getEyebrowCurvature(), values.getEyebrowDefinition(),
                    values.getEyebrowHeadPosition(), values.getEyebrowTailPosition()));
        }
        return masks;
    }

    /**
     * The content stores no color range for a pattern and palette: -1, not defined.
     */
    public static int getStartIndex(String patternGuid, String paletteGuid) {
        return -1;
    }

    /**
     * Returns -1 for every pair, the same as getStartIndex.
     */
    public static int getEndIndex(String patternGuid, String paletteGuid) {
        return -1;
    }

    /**
     * What the id-system components of one request give its templates: per pattern component id the
     * component as applied, per SKU-set component id its installed info.
     */
    public static final class TemplateData {
        /**
         * Keyed by component id; the LinkedHashMap keeps the order of application, and applying
         * the same id again replaces its value in place.
         */
        public final Map<String, Pattern> patterns = new LinkedHashMap<>();
        public final Map<String, IdSystemInfo> skuSets = new LinkedHashMap<>();

        /**
         * A pattern component's installed info and the source (type, key, level) it is applied for.
         */
        public static final class Pattern {
            /**
             * Taken from the request's downloaded map by component id.
             */
            public final IdSystemInfo info;
            public final YMKPrimitiveData.SourceType sourceType;
            public final String sourceKey;
            public final float level;

            public Pattern(IdSystemInfo info, YMKPrimitiveData.SourceType sourceType, String sourceKey, float level) {
                this.info = info;
                this.sourceType = sourceType;
                this.sourceKey = sourceKey;
                this.level = level;
            }
        }
    }
}
