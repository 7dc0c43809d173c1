/*
 * Keeps a started flag, set by onStart and cleared by onStop, and logs every call, including each
 * event with its name and params.
 */
package com.torletro.youcammakeup.clflurry;

import android.content.Context;

import com.pf.common.utility.Log;

import java.util.Map;

/**
 * Analytics events of the SDK. They are written to the log only; nothing is sent anywhere.
 */
public final class CLFlurryAgentHelper {

    private static final String TAG = "CLFlurryAgentHelper";

    /**
     * Volatile, so a flag set on one thread is seen by logEvent on another; it is only reported
     * and never used to drop an event.
     */
    private static volatile boolean started;

    private CLFlurryAgentHelper() {
    }

    public static void init(Context context) {
        Log.d(TAG, "[init]");
    }

    public static void onStart() {
        started = true;
        Log.d(TAG, "[onStart]");
    }

    public static void onStop() {
        started = false;
        Log.d(TAG, "[onStop]");
    }

    public static void flush() {
        Log.d(TAG, "[flush]");
    }

    static void logEvent(String name, Map<String, String> params) {
        Log.d(TAG, "[logEvent] started=" + started + ", name=" + name + ", params=" + params);
    }
}
