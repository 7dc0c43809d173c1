/*
 * Wraps the metadata JSON of a look and reads each field on demand with JSONObject's opt getters,
 * so a missing key gives an empty string, zero or the stated default instead of an error. The
 * constructor is the only place that validates: it requires a non-empty guid and eagerly turns the
 * referenceElements array into an immutable list of ReferenceElement. LookDao stores toJson
 * alongside the type, version and modification time read from here, and MetadataDao rebuilds a
 * DatabaseResult from that stored JSON.
 */
package com.torletro.youcammakeup.database.ymk.look;

import com.google.common.collect.ImmutableList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.util.List;

/**
 * The metadata of a look (or of an element a look refers to) as the server describes it, kept as
 * its JSON object. The look tables store the JSON with the columns the queries filter on.
 */
public class DatabaseResult {

    /**
     * Status codes: 0 the look can be used, 1 not found, 2 not supported.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_NOT_FOUND = 1;
    public static final int STATUS_NOT_SUPPORTED = 2;

    private final JSONObject json;
    private final List<ReferenceElement> referenceElements;

    public DatabaseResult(JSONObject json) throws JSONException, ParseException {
        // optString returns an empty string for a missing guid, so a missing guid and an empty one
        // both end here.
        if (json.optString("guid").isEmpty()) {
            throw new ParseException("Look metadata without guid: " + json, 0);
        }
        this.json = json;
        // A missing or non-array referenceElements gives null and leaves the list empty; an array
        // entry that is not an object makes getJSONObject throw JSONException.
        final JSONArray array = json.optJSONArray("referenceElements");
        final ImmutableList.Builder<ReferenceElement> builder = ImmutableList.builder();
        if (array != null) {
            for (int i = 0; i < array.length(); ++i) {
                builder.add(new ReferenceElement(array.getJSONObject(i)));
            }
        }
        this.referenceElements = builder.build();
    }

    /**
     * Metadata the server could not give, or without a download, can't be used.
     */
    public static boolean isInvalid(DatabaseResult result) {
        // For example, status "NOT_FOUND", or an OK status with no downloadURL key, both count as
        // invalid.
        return result == null || result.getStatusCode() != STATUS_OK || result.getDownloadUrl().isEmpty();
    }

    public String getGuid() {
        return json.optString("guid");
    }

    public String getId() {
        return getGuid();
    }

    /**
     * The key its row is stored under.
     */
    public String getKey() {
        return getGuid();
    }

    public String getType() {
        return json.optString("type");
    }

    public String getName() {
        return json.optString("name");
    }

    public String getDescription() {
        return json.optString("description");
    }

    public String getThumbnailUri() {
        return json.optString("thumbnail");
    }

    public String getPreviewImageUri() {
        // When there is no previewImage key, the thumbnail is used instead.
        return json.optString("previewImage", getThumbnailUri());
    }

    public String getDownloadUrl() {
        return json.optString("downloadURL");
    }

    public long getLastModified() {
        // Gives 0 when the key is missing.
        return json.optLong("lastModified");
    }

    public long getModifiedDate() {
        return getLastModified();
    }

    /**
     * The content version; "1.0" and 1 both give 1.
     */
    public int getVersion() {
        // The cast truncates, so "1.9" gives 1; a missing or non-numeric version gives 0.
        return (int) json.optDouble("version", 0);
    }

    public int getStatusCode() {
        // A missing status counts as OK, and so does any text other than the not-found and
        // not-supported forms; matching ignores case, so "not_found" gives STATUS_NOT_FOUND.
        final String status = json.optString("status", "OK");
        if ("NOT_FOUND".equalsIgnoreCase(status)) {
            return STATUS_NOT_FOUND;
        }
        if ("NOT_SUPPORT".equalsIgnoreCase(status) || "NOT_SUPPORTED".equalsIgnoreCase(status)) {
            return STATUS_NOT_SUPPORTED;
        }
        return STATUS_OK;
    }

    public int getStatus() {
        return getStatusCode();
    }

    /**
     * A look that names no mode is usable both on photos and live.
     */
    public boolean isEdit() {
        return json.optBoolean("edit", true);
    }

    public boolean isLive() {
        return json.optBoolean("live", true);
    }

    public List<ReferenceElement> getReferenceElements() {
        return referenceElements;
    }

    public JSONObject toJson() {
        // Returns the held object itself, so any change made through it shows in every getter of
        // this result.
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    /**
     * An element (SKU and its item) the look uses.
     */
    public static final class ReferenceElement {
        public final String id;
        public final String itemId;
        public final String type;

        /**
         * Each field is an empty string when its key is missing.
         */
        ReferenceElement(JSONObject json) {
            this.id = json.optString("skuGUID");
            this.itemId = json.optString("itemGUID");
            this.type = json.optString("skuType");
        }
    }
}
