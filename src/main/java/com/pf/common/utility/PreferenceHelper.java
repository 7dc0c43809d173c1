/*
 * Wraps one SharedPreferences store passed in by the caller. Reads go straight to the store with
 * the caller's default. put and clear each open their own editor and apply it, so the change is
 * written in the background. edit() returns an editor for batching several writes, which the
 * caller must apply or commit itself.
 */
package com.pf.common.utility;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * Reads and writes one SharedPreferences store.
 */
public class PreferenceHelper {

    private final SharedPreferences preferences;

    public PreferenceHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Nothing is stored until the caller applies or commits the returned editor; several changes
     * can share one write this way.
     */
    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    /**
     * Stores the value in the background (apply).
     */
    public void put(String key, String value) {
        // Each call opens a new editor, so three puts are three separate applies; use edit() to
        // group them.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    /**
     * Removes every key, in the background (apply).
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
