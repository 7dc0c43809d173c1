/*
 * Converts between JSON array text and Java string lists or sets. Bad input never throws: null,
 * empty or unparsable text becomes an empty list, and the set readers dedupe while keeping order.
 * toJson writes the form these readers accept.
 */
package com.pf.ymk.template;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Path and id lists are stored as JSON array text, for example ["a","b"].
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * Null and text that is no JSON array give an empty list; null elements are skipped.
     */
    public static List<String> jsonArrayToList(JSONArray array) {
        if (array == null) {
            return Collections.emptyList();
        }
        final List<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            // JSON null elements are dropped; optString turns other non-string elements into their
            // text, so 5 becomes "5".
            if (!array.isNull(i)) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    public static List<String> toList(String text) {
        if (text == null || text.isEmpty()) {
            // The empty result is an immutable list, while parsed input gives a new ArrayList;
            // callers must not add to the result.
            return Collections.emptyList();
        }
        try {
            return jsonArrayToList(new JSONArray(text));
        } catch (JSONException e) {
            // Unparsable text such as "oops" gives an empty list instead of an error.
            return Collections.emptyList();
        }
    }

    public static Set<String> toPathSet(String text) {
        // Duplicates are dropped and first-seen order kept: ["a","b","a"] gives [a, b].
        return new LinkedHashSet<>(toList(text));
    }

    public static Set<String> parseIds(String text) {
        // Same conversion as toPathSet, used for id lists.
        return new LinkedHashSet<>(toList(text));
    }

    /**
     * Stored paths are used as they are; null becomes the empty text.
     */
    public static String resolvePath(String path) {
        return path == null ? "" : path;
    }

    static String toJson(Collection<String> values) {
        // Writes the form toList reads, for example [a, b] as ["a","b"].
        return new JSONArray(values).toString();
    }
}
