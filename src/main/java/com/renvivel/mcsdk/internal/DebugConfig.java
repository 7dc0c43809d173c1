/*
 * Holds debug switches read from a JSON file named pf.cfg in the app's external files directory.
 * loadConfig parses the file with Gson, turns on verbose logcat or file logging for the flags that
 * are set, then publishes the parsed object through the volatile instance field. reset puts back
 * an all-false default. A missing, empty or unparsable file leaves the current instance as it was,
 * and any failure is logged, not thrown.
 */
package com.renvivel.mcsdk.internal;

import android.text.TextUtils;
import android.util.Log;

import com.torletro.youcammakeup.AppContext;
import com.renvivel.mcsdk.MakeupLib;
import com.pf.common.gson.Gsonlizable;
import com.pf.common.utility.FileHelper;

import java.io.File;

@Gsonlizable
public final class DebugConfig {
    /**
     * Volatile, so a thread that reads instance after loadConfig or reset sees the fully built
     * replacement.
     */
    public static volatile DebugConfig instance = new DebugConfig();
    /**
     * The private constructor sets every flag false before Gson fills the fields by reflection, so
     * any key missing from the file stays false.
     */
    public final boolean logcat;
    public final boolean file;
    public final boolean countly;
    public final boolean flushCountly;
    public final boolean debugLog;
    public final boolean http;

    private DebugConfig() {
        logcat = false;
        file = false;
        countly = false;
        flushCountly = false;
        debugLog = false;
        http = false;
    }

    public static void loadConfig() {
        Log.d("DebugConfig", "[init] start");
        try {
            File configFile = new File(AppContext.getExternalFilesPath(), "pf.cfg");
            if (!configFile.exists()) {
                Log.d("DebugConfig", "[init] config file is not exist.");
                return;
            }

            String json = FileHelper.readString(configFile.getPath());
            if (TextUtils.isEmpty(json)) {
                Log.d("DebugConfig", "[init] config file is empty.");
                return;
            }

            DebugConfig newConfig = com.pf.common.gson.GsonHelper.GSON.fromJson(json, DebugConfig.class);
            if (newConfig == null) {
                // A JSON literal null makes fromJson return null; throwing sends that case to the
                // catch below, which keeps the old instance.
                throw new IllegalArgumentException("new config is null");
            }
            // Logging side effects run before the new config is published, so a failure inside
            // applyConfig leaves instance unchanged.
            applyConfig(newConfig);
            instance = newConfig;
        } catch (Throwable e) {
            Log.e("DebugConfig", "[init] failed.", e);
        }
        Log.d("DebugConfig", "[init] finish");
    }

    /**
     * Only logcat and file trigger actions here; the other flags are just stored in the published
     * instance.
     */
    private static void applyConfig(DebugConfig config) {
        if (config.logcat) {
            MakeupLib.enableLogcat(Log.VERBOSE);
        }

        if (config.file) {
            MakeupLib.disabledFileLogger();
            MakeupLib.enableFileLogger(new File(AppContext.getExternalFilesPath()), Log.VERBOSE);
        }
    }

    /**
     * Only replaces instance; logging turned on by an earlier applyConfig is not switched off
     * here.
     */
    public static void reset() {
        Log.d("DebugConfig", "[release] start");
        instance = new DebugConfig();
        Log.d("DebugConfig", "[release] finish");
    }
}
