/*
 * Gson target for a SKU tree reply: a list of SKU records, each holding the skuGUID value mapped
 * to skuGuid and a last-modified time. The constructors supply an empty list, empty strings and -1
 * for fields the body leaves out.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.ApiResponse;
import com.google.gson.annotations.SerializedName;
import com.pf.common.gson.Gsonlizable;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public class SkuListResponse extends ApiResponse {
    private final List<SkuRecord> skus = Collections.emptyList();

    @SuppressWarnings("unused")
    private final String message;

    SkuListResponse() {
        message = "";
    }

    public List<SkuRecord> getSkus() {
        return skus;
    }

    @Gsonlizable
    public static final class SkuRecord {

        @SerializedName("skuGUID")
        private final String skuGuid;
        private final long lastModified;

        SkuRecord() {
            skuGuid = "";
            // -1 stays in place when the body has no lastModified field.
            lastModified = -1L;
        }

        public String getSkuGuid() {
            return skuGuid;
        }

        public long getLastModified() {
            return lastModified;
        }

        @Override
        public String toString() {
            // Prints only the GUID and leaves out lastModified.
            return "skuGuid=" + skuGuid;
        }
    }
}
