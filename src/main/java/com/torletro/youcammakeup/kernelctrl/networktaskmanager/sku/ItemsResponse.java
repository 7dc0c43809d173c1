/*
 * Gson-mapped response whose result lists items, each with a guid, a type and a last-modified
 * time; getResult wraps that list in a read-only view.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.ApiResponse;
import com.google.gson.annotations.SerializedName;
import com.pf.common.gson.Gsonlizable;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class ItemsResponse extends ApiResponse {

    private final List<ItemInfo> result = Collections.emptyList();

    public List<ItemInfo> getResult() {
        return Collections.unmodifiableList(result);
    }

    @Gsonlizable
    public static final class ItemInfo {
        /**
         * Read from the JSON key guid, not from a key named after the field.
         */
        @SerializedName("guid")
        public final String skuSetId;
        public final String type;
        public final Long lastModified;

        /**
         * Empty and zero defaults for fields absent from the JSON.
         */
        ItemInfo() {
            skuSetId = "";
            type = "";
            lastModified = 0L;
        }
    }
}
