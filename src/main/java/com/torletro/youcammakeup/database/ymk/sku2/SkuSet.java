/*
 * Immutable SKU-set record built through Builder and turned into ContentValues for the SkuSet
 * table. Metadata is held as an object and stored as Gson JSON text. SkuSetDao.fromCursor rebuilds
 * full records from rows, while SkuSetDao.getLastModifiedMap builds partial ones carrying only the
 * id, the last-modified time and the deleted flag.
 */
package com.torletro.youcammakeup.database.ymk.sku2;

import android.content.ContentValues;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.ApiResponse;
import com.pf.common.gson.GsonHelper;
import com.pf.common.gson.Gsonlizable;

public class SkuSet {
    /**
     * Sentinel with empty strings, lastModified -1, a fresh empty Metadata and deleted false.
     */
    public static final SkuSet EMPTY = new SkuSet();
    private final String skuSetId;
    private final String type;
    private final String vendor;
    private final String customerId;
    private final long lastModified;
    private final String makeupVersion;
    private final Metadata metadata;
    private final boolean deleted;

    private SkuSet() {
        skuSetId = "";
        type = "";
        vendor = "";
        customerId = "";
        lastModified = -1L;
        makeupVersion = "";
        metadata = new Metadata();
        deleted = false;
    }

    /**
     * Takes the builder's values as they are. Fields never set stay null, 0 or false, and metadata
     * stays null unless setMetadata or setMetadataJson ran.
     */
    public SkuSet(Builder builder) {
        skuSetId = builder.skuSetId;
        type = builder.type;
        vendor = builder.vendor;
        customerId = builder.customerId;
        lastModified = builder.lastModified;
        makeupVersion = builder.makeupVersion;
        metadata = builder.metadata;
        deleted = builder.deleted;
    }

    public String getSkuSetId() {
        return skuSetId;
    }

    public String getType() {
        return type;
    }

    public String getVendor() {
        return vendor;
    }

    public long getLastModified() {
        return lastModified;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Stores metadata as JSON text through GsonHelper.GSON and the deleted flag as 1 or 0.
     * SkuSetDao reads the flag back with a greater-than-zero test.
     */
    public ContentValues toContentValues() {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("SkuSetID", skuSetId);
        contentValues.put("Type", type);
        contentValues.put("Vendor", vendor);
        contentValues.put("CustomerId", customerId);
        contentValues.put("LastModified", lastModified);
        contentValues.put("MakeupVersion", makeupVersion);
        contentValues.put("Metadata", GsonHelper.GSON.toJson(metadata));
        contentValues.put("IsDeleted", deleted ? 1 : 0);
        return contentValues;
    }

    public static class Builder {
        private final String skuSetId;
        private String type;
        private String vendor;
        private String customerId;
        private long lastModified;
        private String makeupVersion;
        private Metadata metadata;
        private boolean deleted;

        public Builder(String skuSetId) {
            this.skuSetId = skuSetId;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setVendor(String vendor) {
            this.vendor = vendor;
            return this;
        }

        public Builder setCustomerId(String customerId) {
            this.customerId = customerId;
            return this;
        }


        public Builder setMakeupVersion(String makeupVersion) {
            this.makeupVersion = makeupVersion;
            return this;
        }

        /**
         * Parses metadata from JSON with ApiResponse.GSON. A later setMetadata call replaces it,
         * so whichever of the two setters runs last wins.
         */
        public Builder setMetadataJson(String json) {
            this.metadata = ApiResponse.GSON.fromJson(json, Metadata.class);
            return this;
        }

        public Builder setLastModified(long lastModified) {
            this.lastModified = lastModified;
            return this;
        }

        public Builder setMetadata(Metadata metadata) {
            this.metadata = metadata;
            return this;
        }

        public Builder setDeleted(boolean deleted) {
            this.deleted = deleted;
            return this;
        }

        public SkuSet build() {
            return new SkuSet(this);
        }
    }

    /**
     * Mutable JSON-mapped metadata whose three public fields start as "", so a new instance
     * serializes with empty values.
     */
    @Gsonlizable
    public static final class Metadata {
        public String name = "";
        public String thumbnail = "";
        public String shoppingUrl = "";
    }
}
