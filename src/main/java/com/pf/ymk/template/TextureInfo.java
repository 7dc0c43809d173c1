/*
 * Holds one TextureInfo row and writes it as ContentValues. Builder makes a copy with other
 * thumbnail paths and the same guid and extra data.
 */
package com.pf.ymk.template;

import android.content.ContentValues;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One row of TextureInfo: a texture guid, its thumbnail paths and its extra data text.
 */
public class TextureInfo {
    private final String guid;
    private final Set<String> thumbPaths;
    private final String extraData;

    public TextureInfo(String guid, Collection<String> thumbPaths, String extraData) {
        this.guid = guid;
        // LinkedHashSet drops duplicates yet keeps first-seen order, e.g. [a, b, a] gives [a, b];
        // a null collection throws.
        this.thumbPaths = Collections.unmodifiableSet(new LinkedHashSet<>(thumbPaths));
        this.extraData = extraData;
    }

    public String getGuid() {
        return guid;
    }

    /**
     * getId, getName and getGuid all return the guid, just as getThumbPaths and getThumbnailPaths
     * return the same set.
     */
    public String getId() {
        return guid;
    }

    public String getName() {
        return guid;
    }

    public Set<String> getThumbPaths() {
        return thumbPaths;
    }

    public Set<String> getThumbnailPaths() {
        return thumbPaths;
    }

    public String getExtraData() {
        return extraData;
    }

    public ContentValues toContentValues() {
        final ContentValues values = new ContentValues();
        values.put("GUID", guid);
        // The set goes into one JSON text column in its iteration order.
        values.put("Thumbnail", PathUtils.toJson(thumbPaths));
        values.put("ExtraData", extraData);
        return values;
    }

    public static final class Builder {
        private final TextureInfo source;
        private Collection<String> thumbPaths;

        public Builder(TextureInfo source) {
            this.source = source;
            this.thumbPaths = source.thumbPaths;
        }

        public Builder setThumbPaths(Collection<String> thumbPaths) {
            this.thumbPaths = thumbPaths;
            return this;
        }

        public TextureInfo build() {
            // The constructor runs again on the new collection, so duplicates in it are dropped
            // there too.
            return new TextureInfo(source.guid, thumbPaths, source.extraData);
        }
    }
}
