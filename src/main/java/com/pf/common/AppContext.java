/*
 * Holds one Context for the whole process and a Handler bound to the main looper. initialize
 * stores the application context. get and its aliases read it back and throw until then, while
 * isDebugMode returns false instead. The thread helpers need no initialization, because the
 * Handler is created when the class loads.
 */
package com.pf.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Process-wide application context of the SDK and the main-thread helpers built on it.
 * {@link #initialize(Context, List)} must run before the context getters are used.
 */
public final class AppContext {

    /**
     * volatile, so a context stored on one thread is seen by getters on other threads.
     */
    private static volatile Context context;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AppContext() {
    }

    /**
     * Stores the application context; a later call replaces it. The model names would name the
     * engine's native libraries, which the stand-in engine of this build does not have (see
     * {@link NativeLibraries}).
     */
    public static void initialize(Context ctx, List<String> modelNames) {
        if (ctx == null) {
            throw new NullPointerException("context can't be null");
        }
        final Context app = ctx.getApplicationContext();
        // The application context outlives activities, so holding it statically keeps no screen
        // alive. A context whose getApplicationContext is null is kept as given.
        context = app != null ? app : ctx;
    }

    /** @throws IllegalStateException if {@link #initialize(Context, List)} has not run */
    public static Context get() {
        // Read into a local so the check and the return see the same value.
        final Context ctx = context;
        if (ctx == null) {
            throw new IllegalStateException("AppContext is not initialized.");
        }
        return ctx;
    }

    public static Context getContext() {
        return get();
    }

    public static Context getInstance() {
        return get();
    }

    /**
     * True when the application is built debuggable.
     */
    public static boolean isDebugMode() {
        final Context ctx = context;
        return ctx != null && (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable finishes before this returns.
        if (isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Always posts to the main thread, so the runnable runs after the caller returns.
     */
    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
