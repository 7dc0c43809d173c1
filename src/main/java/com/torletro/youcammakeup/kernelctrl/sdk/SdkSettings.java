/*
 * Keeps the SDK settings in memory and in a DatabaseSharedPreferences store named SdkSettings.
 * reload fills the volatile fields from the store. Each setter updates its field and writes the
 * store under the instance lock, while getters read the fields without locking. Authorization is
 * stored with the API key it was granted for, and reload only honors it when that key matches the
 * current config.
 */
package com.torletro.youcammakeup.kernelctrl.sdk;

import android.content.SharedPreferences;

import com.torletro.youcammakeup.SdkConfigLoader;
import com.google.common.base.Objects;
import com.pf.common.utility.DatabaseSharedPreferences;
import com.pf.common.utility.Log;

/**
 * SDK settings kept across runs: the authorization granted by the init request, the server
 * domain it returned, preview mode, effect flags/options and the cache size limit.
 * <p>
 * Authorization is granted only by the init request's reply (see SdkInitHandler). Nothing else
 * sets it, and a refused reply clears it. It is tied to the API key it was granted for, so a
 * different key needs a new authorization.
 */
public final class SdkSettings {

    private static final String TAG = "SdkSettings";

    private static final String KEY_AUTHORIZED_API_KEY = "AUTHORIZED_API_KEY";
    private static final String KEY_AUTHORIZED = "AUTHORIZED";
    private static final String KEY_SERVER_DOMAIN = "SERVER_DOMAIN";
    private static final String KEY_PREVIEW_MODE = "PREVIEW_MODE";
    private static final String KEY_EFFECT_FLAGS = "EFFECT_FLAGS";
    private static final String KEY_EFFECT_OPTIONS = "EFFECT_OPTIONS";
    private static final String KEY_MAX_CACHE_SIZE = "MAX_CACHE_SIZE";

    /**
     * Cache limit in MB used until setMaxCacheSize is called.
     */
    private static final int DEFAULT_MAX_CACHE_SIZE = Integer.MAX_VALUE;

    private static final SdkSettings INSTANCE = new SdkSettings();

    /**
     * Volatile so that the unlocked getters see the latest value written by a synchronized setter
     * or by reload.
     */
    private volatile boolean authorized;
    private volatile String serverDomain;
    private volatile boolean previewMode;
    private volatile long effectFlags;
    private volatile long effectOptions;
    private volatile int maxCacheSize = DEFAULT_MAX_CACHE_SIZE;

    private SdkSettings() {
    }

    public static SdkSettings getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences preferences() {
        return DatabaseSharedPreferences.getInstance("SdkSettings");
    }

    /**
     * Reads the stored settings again. A stored authorization counts only for the API key of the
     * loaded config.json.
     */
    public synchronized void reload() {
        final SharedPreferences preferences = preferences();
        final String apiKey = SdkConfigLoader.CONFIG.apiKey;
        // All three must hold: the stored flag is true, the current key is non-null, and the
        // stored key equals it. For example, a stored grant for key A with config key B yields
        // false, so needsAuthorization reports that a new grant is needed.
        authorized = preferences.getBoolean(KEY_AUTHORIZED, false)
                && apiKey != null
                && Objects.equal(apiKey, preferences.getString(KEY_AUTHORIZED_API_KEY, null));
        // The server domain is read whether or not the app is authorized, since
        // revokeAuthorization leaves it stored.
        serverDomain = preferences.getString(KEY_SERVER_DOMAIN, null);
        previewMode = preferences.getBoolean(KEY_PREVIEW_MODE, false);
        effectFlags = preferences.getLong(KEY_EFFECT_FLAGS, 0L);
        effectOptions = preferences.getLong(KEY_EFFECT_OPTIONS, 0L);
        // Missing entries fall back to the defaults, so a fresh store starts unauthorized, out of
        // preview mode, with zero flags and options.
        maxCacheSize = preferences.getInt(KEY_MAX_CACHE_SIZE, DEFAULT_MAX_CACHE_SIZE);
        Log.d(TAG, "[reload] authorized=" + authorized + ", previewMode=" + previewMode);
    }

    public boolean needsAuthorization() {
        return !authorized;
    }

    /**
     * Stores a granted authorization with the server domain of the reply.
     */
    public synchronized void grantAuthorization(String serverDomain) {
        // The fields change first so readers see the grant at once; apply queues the store write
        // without waiting for it.
        this.authorized = true;
        this.serverDomain = serverDomain;
        preferences().edit()
                .putBoolean(KEY_AUTHORIZED, true)
                .putString(KEY_AUTHORIZED_API_KEY, SdkConfigLoader.CONFIG.apiKey)
                .putString(KEY_SERVER_DOMAIN, serverDomain)
                .apply();
        Log.d(TAG, "[grantAuthorization] serverDomain=" + serverDomain);
    }

    /**
     * Clears the authorization after the server refused it.
     */
    public synchronized void revokeAuthorization() {
        this.authorized = false;
        // Only the flag and the key are cleared; the server domain stays both in the store and in
        // memory.
        preferences().edit()
                .putBoolean(KEY_AUTHORIZED, false)
                .remove(KEY_AUTHORIZED_API_KEY)
                .apply();
        Log.d(TAG, "[revokeAuthorization]");
    }

    public String getServerDomain() {
        return serverDomain;
    }

    public boolean isPreviewMode() {
        return previewMode;
    }

    public synchronized void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
        preferences().edit().putBoolean(KEY_PREVIEW_MODE, previewMode).apply();
    }

    public long getEffectFlags() {
        return effectFlags;
    }

    public long getEffectOptions() {
        return effectOptions;
    }

    public int getMaxCacheSize() {
        return maxCacheSize;
    }

    /**
     * The value is stored as given, with no range check.
     */
    public synchronized void setMaxCacheSize(int maxCacheSizeInMb) {
        this.maxCacheSize = maxCacheSizeInMb;
        preferences().edit().putInt(KEY_MAX_CACHE_SIZE, maxCacheSizeInMb).apply();
    }
}
