/*
 * Gson-mapped response for SKU sets, whose result holds entries that each wrap a SkuSetInfo
 * payload with guid, type, expiry and timestamp. A payload describes one set, its SkuItem links
 * between sku and item guids, and its supported PatternInfo entries with color references and
 * ombre settings. The getters hand out read-only views of the lists, while getPayloads builds a
 * new list.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku;

import com.torletro.youcammakeup.database.ymk.sku2.SkuSetSupportedPattern;
import com.torletro.youcammakeup.kernelctrl.networktaskmanager.ApiResponse;
import com.google.gson.annotations.SerializedName;
import com.pf.common.gson.Gsonlizable;
import com.pf.ymk.template.TemplateConsts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class SkuSetResponse extends ApiResponse {

    private final List<SkuSetEntry> result = Collections.emptyList();

    public List<SkuSetEntry> getResult() {
        return Collections.unmodifiableList(result);
    }

    /**
     * Copies each entry's payload into a fresh mutable list in result order. An entry with no
     * payload in the JSON contributes a null element, because the default payload is null.
     */
    public List<SkuSetInfo> getPayloads() {
        final List<SkuSetInfo> payloads = new ArrayList<>();
        for (SkuSetEntry skuSetEntry : result) {
            payloads.add(skuSetEntry.payload);
        }
        return payloads;
    }

    @Gsonlizable
    public static final class SkuSetEntry {
        public final String guid;
        public final String type;
        public final SkuSetInfo payload;
        public final String expiredDate;
        public final long lastModified;

        /**
         * Unlike the other fields, the payload defaults to null rather than an empty object, and
         * getPayloads passes that null through.
         */
        public SkuSetEntry() {
            guid = "";
            type = "";
            payload = null;
            expiredDate = "";
            lastModified = 0L;
        }
    }

    @Gsonlizable
    public static final class SkuSetInfo {
        /**
         * SerializedName maps the snake_case JSON keys on this field and the annotated fields
         * below to camelCase field names.
         */
        @SerializedName("skuset_id")
        public final String skuSetId;
        public final String type;
        public final String name;
        public final String thumbnail;
        @SerializedName("shopping_url")
        public final String shoppingUrl;
        public final String vendor;
        @SerializedName("customer_id")
        public final String customerId;
        @SerializedName("makeup_version")
        public final String makeupVersion;
        public final long lastModified;
        private final List<SkuItem> items;
        @SerializedName("supported_patterns")
        private final List<PatternInfo> supportedPatterns;

        /**
         * Defaults for fields the JSON leaves out: empty strings, zero time and empty lists, so
         * the list getters wrap an empty list when a key is missing.
         */
        SkuSetInfo() {
            skuSetId = "";
            type = "";
            name = "";
            thumbnail = "";
            shoppingUrl = "";
            vendor = "";
            customerId = "";
            makeupVersion = "";
            lastModified = 0L;
            items = Collections.emptyList();
            supportedPatterns = Collections.emptyList();
        }

        /**
         * Converts the makeup_version string to a float through TemplateConsts.parseVersion on
         * every call; nothing is cached.
         */
        public float getMakeupVersionValue() {
            return TemplateConsts.parseVersion(makeupVersion);
        }

        public List<SkuItem> getItems() {
            return Collections.unmodifiableList(items);
        }

        public List<PatternInfo> getSupportedPatterns() {
            return Collections.unmodifiableList(supportedPatterns);
        }
    }

    @Gsonlizable
    public static final class SkuItem {
        /**
         * Each SkuItem links one sku guid to one item guid.
         */
        @SerializedName("sku_guid")
        public final String skuGuid;

        @SerializedName("item_guid")
        public final String itemGuid;

        SkuItem() {
            skuGuid = "";
            itemGuid = "";
        }
    }

    @Gsonlizable
    public static final class PatternInfo {
        @SerializedName("pattern_guid")
        public final String patternGuid;
        public final String thumbnail;
        @SerializedName("color_references")
        private final List<SkuSetSupportedPattern.ColorReference> colorReferences;
        @SerializedName("ombre_range")
        public final String ombreRange;
        @SerializedName("ombre_line_offset")
        public final String ombreLineOffset;

        PatternInfo() {
            patternGuid = "";
            thumbnail = "";
            colorReferences = Collections.emptyList();
            ombreRange = "";
            ombreLineOffset = "";
        }

        public List<SkuSetSupportedPattern.ColorReference> getColorReferences() {
            return Collections.unmodifiableList(colorReferences);
        }
    }
}
