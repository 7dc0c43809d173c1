/*
 * Static facade over AppContext. Each method forwards to it unchanged, so init must come before
 * getApplicationContext, which otherwise throws IllegalStateException.
 */
package com.pf.common;

import android.content.Context;

import java.util.List;

/**
 * Entry point of the common library; the state lives in {@link AppContext}.
 */
public final class PfCommons {

    private PfCommons() {
    }

    public static void init(Context context, List<String> models) {
        AppContext.initialize(context, models);
    }

    public static Context getApplicationContext() {
        return AppContext.get();
    }

    /**
     * Works before init, since it only compares loopers.
     */
    public static boolean isMainThread() {
        return AppContext.isMainThread();
    }

    public static void runOnMainThread(Runnable runnable) {
        AppContext.runOnMainThread(runnable);
    }
}
