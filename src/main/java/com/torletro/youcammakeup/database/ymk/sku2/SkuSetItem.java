/*
 * Immutable link between a SKU set, a SKU and an item, built through Builder and flattened into
 * ContentValues. Metadata is kept and stored as plain text without parsing.
 */
package com.torletro.youcammakeup.database.ymk.sku2;

import android.content.ContentValues;

public class SkuSetItem {
    private final String skuSetId;
    private final String skuGuid;
    private final String itemGuid;
    private final String metadata;

    public SkuSetItem(Builder builder) {
        skuSetId = builder.skuSetId;
        skuGuid = builder.skuGuid;
        itemGuid = builder.itemGuid;
        metadata = builder.metadata;
    }

    public String getSkuGuid() {
        return skuGuid;
    }

    public String getItemGuid() {
        return itemGuid;
    }

    /**
     * Uses the column keys SkuSetId, SkuGuid, ItemGuid and Metadata. Values never set on the
     * builder are written as null.
     */
    public ContentValues toContentValues() {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("SkuSetId", skuSetId);
        contentValues.put("SkuGuid", skuGuid);
        contentValues.put("ItemGuid", itemGuid);
        contentValues.put("Metadata", metadata);
        return contentValues;
    }

    public static class Builder {
        private final String skuSetId;
        private String skuGuid;
        private String itemGuid;
        private String metadata;

        /**
         * Fixes the set id at construction; the other fields stay null until set.
         */
        public Builder(String skuSetId) {
            this.skuSetId = skuSetId;
        }

        public Builder setSkuGuid(String skuGuid) {
            this.skuGuid = skuGuid;
            return this;
        }

        public Builder setItemGuid(String itemGuid) {
            this.itemGuid = itemGuid;
            return this;
        }

        public Builder setMetadata(String metadata) {
            this.metadata = metadata;
            return this;
        }

        public SkuSetItem build() {
            return new SkuSetItem(this);
        }
    }
}
