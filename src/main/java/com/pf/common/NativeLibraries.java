/*
 * Exposes a load flag computed once and a check that throws when the flag is false.
 */
package com.pf.common;

/**
 * Load state of the SDK's native libraries. In this build the engine is a Java stand-in, so
 * there is no native library to load: the load runs once when this class is initialized and
 * succeeds with nothing to load, {@link #isLoaded()} reports true and
 * {@link #loadLibraries()} finds the work already done.
 */
public final class NativeLibraries {

    /**
     * Evaluated during class initialization, which the JVM runs once and on one thread, so load()
     * never runs twice.
     */
    private static final boolean loaded = load();

    private NativeLibraries() {
    }

    private static boolean load() {
        // No System.loadLibrary call: nothing native is shipped with the stand-in engine.
        return true;
    }

    /**
     * Makes sure the libraries are loaded; the load itself happens once, on class initialization.
     */
    public static void loadLibraries() {
        if (!loaded) {
            // UnsatisfiedLinkError is the error System.loadLibrary itself raises, so callers can
            // handle both the same way.
            throw new UnsatisfiedLinkError("Native libraries are not loaded.");
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }
}
