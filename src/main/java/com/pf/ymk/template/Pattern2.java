/*
 * Holds one immutable PatternInfo row and turns it into ContentValues for that table. The public
 * constructor splits a single thumbnail string into a list through PathUtils. toContentValues
 * joins the list back into one JSON text, so a row read and written again keeps its thumbnails in
 * the same column. Builder copies every field of an existing pattern and lets only the thumbnail
 * paths change, so a pattern gets new paths without any field being mutable.
 */
package com.pf.ymk.template;

import android.content.ContentValues;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.ArrayList;

/**
 * One row of PatternInfo. The thumbnail column holds the pattern's thumbnail paths as a JSON
 * array.
 */
public class Pattern2 {
    private final String id;
    private final String patternType;
    private final String name;
    /**
     * An unmodifiable copy made in the private constructor, so later changes to the caller's
     * collection never reach it.
     */
    private final List<String> thumbPaths;
    private final String source;
    private final String supportMode;
    private final float version;
    private final boolean isNew;
    private final String skuGuid;
    private final ExtraData extraData;
    private final String extStr1;
    private final String extStr2;
    private final String textureSupportedMode;
    private final String hiddenInRoom;
    /**
     * A bit set tested with PatternPosition.matches; e.g. 3 holds both HIGHLIGHT (1) and CONTOUR
     * (2).
     */
    private final int position;

    public Pattern2(String id, String patternType, String name, String thumbPath, String source, String supportMode,
                    float version, boolean isNew, String skuGuid, ExtraData extraData, String extStr1, String extStr2,
                    String textureSupportedMode, String hiddenInRoom, int position) {
        // PathUtils.toList turns the stored thumbnail text into the collection that the private
        // constructor copies.
        this(id, patternType, name, PathUtils.toList(thumbPath), source, supportMode, version, isNew, skuGuid, extraData,
                extStr1, extStr2, textureSupportedMode, hiddenInRoom, position);
    }

    private Pattern2(String id, String patternType, String name, Collection<String> thumbPaths, String source, String supportMode,
                     float version, boolean isNew, String skuGuid, ExtraData extraData, String extStr1, String extStr2,
                     String textureSupportedMode, String hiddenInRoom, int position) {
        this.id = id;
        this.patternType = patternType;
        this.name = name;
        // The copy is taken before wrapping, so the unmodifiable list can't change through the
        // caller's collection; a null collection throws here.
        this.thumbPaths = Collections.unmodifiableList(new ArrayList<>(thumbPaths));
        this.source = source;
        this.supportMode = supportMode;
        this.version = version;
        this.isNew = isNew;
        this.skuGuid = skuGuid;
        this.extraData = extraData;
        this.extStr1 = extStr1;
        this.extStr2 = extStr2;
        this.textureSupportedMode = textureSupportedMode;
        this.hiddenInRoom = hiddenInRoom;
        this.position = position;
    }

    /**
     * Only wraps the text: nothing is parsed or checked, and toContentValues writes the same text
     * back.
     */
    public static ExtraData parseExtraData(String text) {
        return new ExtraData(text);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getThumbPaths() {
        return thumbPaths;
    }

    public String getTextureSupportedMode() {
        return textureSupportedMode;
    }

    /**
     * The PatternPosition bits of this pattern.
     */
    public int getPosition() {
        return position;
    }

    /**
     * Maps each field to its PatternInfo column; ExtStr3 of that schema is never written, so an
     * inserted row has it null.
     */
    public ContentValues toContentValues() {
        final ContentValues values = new ContentValues();
        values.put("GUID", id);
        values.put("PatternType", patternType);
        values.put("Name", name);
        // The list goes into a single text column as one JSON array.
        values.put("ThumbPath", PathUtils.toJson(thumbPaths));
        values.put("Source", source);
        values.put("SupportMode", supportMode);
        values.put("Version", version);
        // A null ExtraData writes a SQL NULL instead of failing.
        values.put("ExtraData", extraData != null ? extraData.text : null);
        // Stored as 1 or 0 to fit the INTEGER IsNew column.
        values.put("IsNew", isNew ? 1 : 0);
        values.put("SkuGUID", skuGuid);
        values.put("ExtStr1", extStr1);
        values.put("ExtStr2", extStr2);
        values.put("TextureSupportedMode", textureSupportedMode);
        values.put("HiddenInRoom", hiddenInRoom);
        values.put("Positions", position);
        return values;
    }

    /**
     * The ExtraData column, kept as its stored text.
     */
    public static final class ExtraData {
        private final String text;

        ExtraData(String text) {
            this.text = text;
        }
    }

    public static final class Builder {
        private final Pattern2 source;
        private Collection<String> thumbPaths;

        /**
         * Starts from the source's already unmodifiable thumbnail list, and keeps the source to
         * supply every other field at build time.
         */
        public Builder(Pattern2 source) {
            this.source = source;
            this.thumbPaths = source.thumbPaths;
        }

        public Builder setThumbPaths(Collection<String> thumbPaths) {
            this.thumbPaths = thumbPaths;
            return this;
        }

        public Pattern2 build() {
            final Pattern2 p = source;
            // Every call makes a new pattern and copies thumbPaths again, so one builder may build
            // several patterns, and a collection set later doesn't change earlier ones.
            return new Pattern2(p.id, p.patternType, p.name, thumbPaths, p.source, p.supportMode, p.version, p.isNew, p.skuGuid,
                    p.extraData, p.extStr1, p.extStr2, p.textureSupportedMode, p.hiddenInRoom, p.position);
        }
    }
}
