/*
 * Holds a SKU type name and its last-modified value read from a JSON object; both are set only in
 * the constructor and read back through getters.
 */
package com.torletro.youcammakeup.database.ymk.sku;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuTypeInfo {
    private String type;
    private long lastModified;

    public SkuTypeInfo(JSONObject json) throws JSONException {
        this.type = json.getString("type");
        // A non-numeric lastModified string throws NumberFormatException rather than
        // JSONException.
        this.lastModified = Long.parseLong(json.getString("lastModified"));
    }

    public String getType() {
        return this.type;
    }

    public long getLastModified() {
        return this.lastModified;
    }
}
