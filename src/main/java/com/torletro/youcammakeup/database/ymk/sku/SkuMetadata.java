/*
 * Wraps a SKU's server JSON and reads its fields on demand with the opt accessors, so a missing
 * string comes back as "", a missing number as 0 and a missing flag as false. Only the items array
 * is parsed up front, into an immutable list of Item views. Each Item rebuilds its ItemInfo and
 * ItemContent on every getInfo call. toContentValues turns the object into a SkuCache row, putting
 * the guid in Ext_1 and the deleted flag in IsDeleted.
 */
package com.torletro.youcammakeup.database.ymk.sku;

import android.content.ContentValues;

import com.torletro.youcammakeup.template.item.ColorItem;
import com.torletro.youcammakeup.template.item.PaletteItem;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A SKU as the server describes it, kept as its JSON object. The SkuCache table stores the JSON
 * with the columns the queries filter on.
 */
public class SkuMetadata {

    public enum StatusCode {
        OK,
        NOT_FOUND,
        NOT_SUPPORT
    }

    /**
     * The server object is kept by reference and every getter except getItems reads from it, so
     * changes made to it after construction show through those getters.
     */
    private final JSONObject json;
    private final boolean deleted;
    private final List<Item> items;

    public SkuMetadata(JSONObject json) throws JSONException {
        this(json, false);
    }

    /**
     * @param deleted whether the stored row is marked as deleted (hidden)
     */
    public SkuMetadata(JSONObject json, boolean deleted) throws JSONException {
        this.json = json;
        this.deleted = deleted;
        // A missing or non-array "items" gives an empty list. An entry that isn't a JSON object
        // makes getJSONObject throw JSONException, so the constructor fails instead of skipping
        // that entry.
        final JSONArray array = json.optJSONArray("items");
        final ImmutableList.Builder<Item> builder = ImmutableList.builder();
        if (array != null) {
            for (int i = 0; i < array.length(); ++i) {
                builder.add(new Item(array.getJSONObject(i)));
            }
        }
        this.items = builder.build();
    }

    public String getSkuGuid() {
        return json.optString("skuGUID");
    }

    public String getGuid() {
        return getSkuGuid();
    }

    /**
     * A text the server gives for the SKU under the key, e.g. its menu thumbnail; "" when none.
     */
    public String getText(String key) {
        return json.optString(key);
    }

    /**
     * The feature the SKU belongs to, e.g. a lipstick or eye shadow type name.
     */
    public String getSkuType() {
        return json.optString("skuType");
    }

    public String getItemSubType() {
        return json.optString("itemSubType");
    }

    public String getName() {
        return json.optString("name");
    }

    public String getLongName() {
        return json.optString("longName");
    }

    public String getVendor() {
        return json.optString("vendor");
    }

    /**
     * Where the SKU's content came from, stored with its templates.
     */
    public String getSourceId() {
        // Falls back to the SKU guid when the JSON has no sourceId.
        return json.optString("sourceId", getSkuGuid());
    }

    /**
     * Start of the SKU's availability, in seconds.
     */
    public long getStartDate() {
        return json.optLong("startDate");
    }

    /**
     * End of the SKU's availability, in seconds.
     */
    public long getEndDate() {
        return json.optLong("endDate");
    }

    public long getLastModified() {
        return json.optLong("lastModified");
    }

    /**
     * A missing status counts as OK; an unknown one as NOT_SUPPORT.
     */
    public StatusCode getStatusCode() {
        // Matching ignores case: "not_found" gives NOT_FOUND and an absent key reads as "OK". A
        // value such as "expired" matches no constant and falls through to the return below.
        final String status = json.optString("status", StatusCode.OK.name());
        for (StatusCode code : StatusCode.values()) {
            if (code.name().equalsIgnoreCase(status)) {
                return code;
            }
        }
        return StatusCode.NOT_SUPPORT;
    }

    public String getContentZipUrl() {
        return json.optString("contentZipURL");
    }

    public String getImageZipUrl() {
        return json.optString("imageZipURL");
    }

    public String getDfpZipUrl() {
        return json.optString("dfpZipURL");
    }

    public List<Item> getItems() {
        return items;
    }

    public ItemIdMapping getItemIdMapping() {
        // Built anew on every call, over the same immutable item list.
        return new ItemIdMapping(items);
    }

    public String toJsonString() {
        return json.toString();
    }

    /**
     * The SkuCache row of this SKU.
     */
    public ContentValues toContentValues() {
        final ContentValues values = new ContentValues();
        // Ext_1 carries the SKU guid; DataEditCenter looks SKUs up by this column through
        // SkuCacheDao.getSkuByExt1.
        values.put("Ext_1", getSkuGuid());
        values.put("SkuType", getSkuType());
        values.put("SkuStartDate", getStartDate());
        values.put("SkuEndDate", getEndDate());
        values.put("LastModified", getLastModified());
        values.put("JsonString", toJsonString());
        // Stored as 1 or 0; a SkuMetadata built with the one-argument constructor always writes 0.
        values.put("IsDeleted", deleted ? 1 : 0);
        return values;
    }

    @Override
    public String toString() {
        // The status is derived through getStatusCode, so an unknown value prints as NOT_SUPPORT.
        return MoreObjects.toStringHelper("SkuMetadata")
                .add("skuGuid", getSkuGuid())
                .add("skuType", getSkuType())
                .add("status", getStatusCode())
                .add("lastModified", getLastModified())
                .toString();
    }

    /**
     * Read-only view of one entry of the items array; like the outer class, it reads each field
     * from the JSON when asked.
     */
    public static final class Item {
        private final JSONObject json;

        Item(JSONObject json) {
            this.json = json;
        }

        public String getItemGuid() {
            return json.optString("itemGUID");
        }

        public String getGuid() {
            return getItemGuid();
        }

        /**
         * The item's content: the palettes and colours it is made of.
         */
        public ItemInfo getInfo() {
            // A missing "info" object still gives an ItemInfo, whose content then has empty
            // palette and color lists.
            return new ItemInfo(json.optJSONObject("info"));
        }

        public String getName() {
            return json.optString("name");
        }

        public String getLongName() {
            return json.optString("longName");
        }

        public String getThumbnail() {
            return json.optString("thumbnail");
        }

        public String getDescription() {
            return json.optString("description");
        }

        public String getShoppingUrl() {
            return json.optString("shoppingURL");
        }

        public String getFreeSampleUrl() {
            return json.optString("freeSampleURL");
        }

        public String getMoreInfoUrl() {
            return json.optString("moreInfoURL");
        }

        public String getCustomerInfo() {
            return json.optString("customerInfo");
        }

        public boolean isHot() {
            return json.optBoolean("isHot");
        }
    }

    public static final class ItemInfo {
        public final ItemContent itemContent;

        ItemInfo(JSONObject json) {
            // An absent info object and an info without an "itemContent" object both reach
            // ItemContent as null.
            this.itemContent = new ItemContent(json != null ? json.optJSONObject("itemContent") : null);
        }
    }

    public static final class ItemContent {
        public final List<PaletteItem> palettes;
        public final List<ColorItem> colors;

        ItemContent(JSONObject json) {
            final ImmutableList.Builder<PaletteItem> paletteBuilder = ImmutableList.builder();
            final ImmutableList.Builder<ColorItem> colorBuilder = ImmutableList.builder();
            final JSONArray paletteArray = json != null ? json.optJSONArray("palettes") : null;
            final JSONArray colorArray = json != null ? json.optJSONArray("colors") : null;
            // The null check sits in the loop condition, so a missing array runs no iterations.
            // optJSONObject hands null to PaletteItem for an entry that isn't an object.
            for (int i = 0; paletteArray != null && i < paletteArray.length(); ++i) {
                paletteBuilder.add(new PaletteItem(paletteArray.optJSONObject(i)));
            }
            for (int i = 0; colorArray != null && i < colorArray.length(); ++i) {
                colorBuilder.add(new ColorItem(colorArray.optJSONObject(i)));
            }
            // Both lists are immutable and keep the order of the JSON arrays.
            this.palettes = paletteBuilder.build();
            this.colors = colorBuilder.build();
        }
    }

    /**
     * Item guid to item name, in item order.
     */
    public static final class ItemIdMapping {
        private final List<Item> items;

        ItemIdMapping(List<Item> items) {
            this.items = items;
        }

        /**
         * A new LinkedHashMap is built on each call, keyed by item guid. When two items share a
         * guid, the later name replaces the earlier one, but the key keeps its first position:
         * guids A, B, A with names x, y, z give {A=z, B=y}.
         */
        public Map<String, String> toMap() {
            final Map<String, String> map = new LinkedHashMap<>();
            for (Item item : items) {
                map.put(item.getItemGuid(), item.getName());
            }
            return map;
        }
    }

    static final class MetadataMapAdapter {
    }
}
