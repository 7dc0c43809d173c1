/*
 * Holds one process-wide Gson, built with default settings, for every JSON read and write that
 * uses it; the class cannot be instantiated.
 */
package com.pf.common.gson;

import com.google.gson.Gson;

/**
 * The shared Gson instance. Gson is thread-safe, so one instance serves every caller.
 */
public final class GsonHelper {

    /**
     * Default configuration: nulls are skipped when writing objects, and a null root is written
     * as "null".
     */
    public static final Gson GSON = new Gson();

    private GsonHelper() {
    }
}
