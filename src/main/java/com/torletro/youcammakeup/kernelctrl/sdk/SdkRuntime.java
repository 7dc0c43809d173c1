/*
 * Sets up and tears down the SDK's runtime state: init reloads the stored SdkSettings, and release
 * resets the content database.
 */
package com.torletro.youcammakeup.kernelctrl.sdk;

import com.torletro.youcammakeup.YmkDatabase;
import com.pf.common.utility.Log;

/**
 * Start and end of the SDK's runtime state between MakeupLib init and release.
 */
public final class SdkRuntime {

    private static final String TAG = "SdkRuntime";

    private SdkRuntime() {
    }

    public static void init() {
        // reload reads the API key from SdkConfigLoader.CONFIG, so the config must be loaded
        // before init runs.
        SdkSettings.getInstance().reload();
        Log.d(TAG, "[init]");
    }

    /**
     * Closes the content database; the next use opens it again.
     */
    public static void release() {
        YmkDatabase.resetDatabase();
        Log.d(TAG, "[release]");
    }
}
