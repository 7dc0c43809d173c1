/*
 * Models one analytics event and converts it to and from a JSONObject with the keys key, count,
 * sum, timestamp, tz and segmentation. For events with a key, toJSON and fromJson undo each other:
 * an event without segmentation is written without that key and read back with null segmentation.
 */
package com.torletro.uma.countly;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One recorded event, kept in the event table as the JSON text of {@link #toJSON()}.
 */
final class Event {
    private static final String KEY_KEY = "key";
    private static final String COUNT_KEY = "count";
    private static final String SUM_KEY = "sum";
    private static final String TIMESTAMP_KEY = "timestamp";
    private static final String TIMEZONE_KEY = "tz";
    private static final String SEGMENTATION_KEY = "segmentation";

    final String key;
    /**
     * May be null; a null map is written with no segmentation key at all.
     */
    final Map<String, String> segmentation;
    final int count;
    final double sum;
    /**
     * Seconds since the epoch.
     */
    final int timestamp;
    /**
     * Offset from UTC, such as "+0530".
     */
    final String timezoneOffset;

    Event(String key, Map<String, String> segmentation, int count, double sum, int timestamp, String timezoneOffset) {
        this.key = key;
        this.segmentation = segmentation;
        this.count = count;
        this.sum = sum;
        this.timestamp = timestamp;
        this.timezoneOffset = timezoneOffset;
    }

    JSONObject toJSON() {
        final JSONObject json = new JSONObject();
        try {
            json.put(KEY_KEY, key);
            json.put(COUNT_KEY, count);
            json.put(SUM_KEY, sum);
            json.put(TIMESTAMP_KEY, timestamp);
            json.put(TIMEZONE_KEY, timezoneOffset);
            if (segmentation != null) {
                // The map is wrapped in a new JSONObject, so its entries end up as string values
                // under segmentation.
                json.put(SEGMENTATION_KEY, new JSONObject(segmentation));
            }
        } catch (JSONException e) {
            // Only non-finite numbers are refused; sum is then left out.
        }
        return json;
    }

    /**
     * Null when the JSON has no key.
     */
    static Event fromJson(JSONObject json) {
        // A missing or empty key returns null, so such entries are dropped when events are read
        // back.
        final String key = json.optString(KEY_KEY, "");
        if (key.isEmpty()) {
            return null;
        }
        Map<String, String> segmentation = null;
        final JSONObject segments = json.optJSONObject(SEGMENTATION_KEY);
        if (segments != null) {
            segmentation = new HashMap<>();
            for (Iterator<String> names = segments.keys(); names.hasNext(); ) {
                final String name = names.next();
                // Values are read with optString, so numbers or booleans in the stored JSON come
                // back as their text.
                segmentation.put(name, segments.optString(name));
            }
        }
        // A missing count or timestamp reads as 0, a missing sum as 0, and a missing tz as null.
        return new Event(key, segmentation, json.optInt(COUNT_KEY), json.optDouble(SUM_KEY, 0),
                json.optInt(TIMESTAMP_KEY), json.optString(TIMEZONE_KEY, null));
    }
}
