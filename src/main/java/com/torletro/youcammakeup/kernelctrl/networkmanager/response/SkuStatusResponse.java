/*
 * From an OK reply, builds a SkuTypeInfo list from the optional "skuStatus" array, keeps the raw
 * array as well, and reads "lookListLastModified" as a long that falls back to 0. A non-OK reply
 * leaves the list and array null and the time 0. The static parseSkuList rebuilds a list from an
 * array held elsewhere and returns null instead of throwing.
 */
package com.torletro.youcammakeup.kernelctrl.networkmanager.response;

import com.torletro.youcammakeup.database.ymk.sku.SkuTypeInfo;
import com.torletro.youcammakeup.kernelctrl.networkmanager.NetworkManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SkuStatusResponse extends BaseResponse {

    private final List<SkuTypeInfo> skuList;
    private final JSONArray skuStatusArray;
    private final long lookListLastModified;

    public SkuStatusResponse(String rawResponse) throws JSONException {
        super(rawResponse);

        // All three final fields must be set on this early path before returning.
        if (status != NetworkManager.ResponseStatus.OK) {
            skuStatusArray = null;
            skuList = null;
            lookListLastModified = 0;
            return;
        }

        // Check for the SKU Status.
        if (this.json.has("skuStatus")) {
            // When the key is absent both the array and the list stay null rather than empty, so
            // callers can tell "absent" from "present but empty".
            skuStatusArray = this.json.getJSONArray("skuStatus");
            final int skuCount = skuStatusArray.length();
            skuList = new ArrayList<>(skuCount);
            for (int i = 0; i < skuCount; i++) {
                // getJSONObject throws JSONException for a non-object element, and that exception
                // escapes the constructor.
                skuList.add(new SkuTypeInfo(skuStatusArray.getJSONObject(i)));
            }
        } else {
            skuStatusArray = null;
            skuList = null;
        }

        // Check for the Looks List Last Modified
        Long tmpLookListLastModified = com.google.common.primitives.Longs.tryParse(this.json.optString("lookListLastModified", "0"));
        // A null parse result maps to 0, so the field is never left unset and unboxing cannot
        // fail.
        lookListLastModified = (tmpLookListLastModified != null) ? tmpLookListLastModified : 0;
    }

    public List<SkuTypeInfo> getSkuList() {
        return skuList;
    }

    public JSONArray getSkuStatusArray() {
        return skuStatusArray;
    }

    public long getLookListLastModified() {
        return lookListLastModified;
    }

    /**
     * Any exception, including a null array or a non-object element, makes this return null,
     * whereas the constructor lets the same errors propagate.
     */
    public static List<SkuTypeInfo> parseSkuList(JSONArray skuStatusArray) {
        try {
            final int skuCount = skuStatusArray.length();
            List<SkuTypeInfo> tmpSkuList = new ArrayList<>(skuCount);
            for (int i = 0; i < skuCount; i++) {
                tmpSkuList.add(new SkuTypeInfo(skuStatusArray.getJSONObject(i)));
            }
            return tmpSkuList;
        } catch (Exception ignored) {
            return null;
        }
    }
}
