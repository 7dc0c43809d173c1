/*
 * Static helpers for closing resources without failing and for shaping folder paths with the
 * platform separator.
 */
package com.pf.common.io;

import java.io.File;

/**
 * Stream and path helpers.
 */
public final class IO {

    private IO() {
    }

    /**
     * Closes c and ignores a null argument and any failure of close.
     */
    public static void closeQuietly(AutoCloseable c) {
        if (c == null) {
            return;
        }
        // Catches Throwable, so even an Error from close is swallowed.
        try {
            c.close();
        } catch (Throwable ignore) {
            // ignore
        }
    }

    /**
     * Closes each one in order, quietly, so a failure does not keep the rest open.
     */
    public static void closeQuietly(AutoCloseable... closeables) {
        if (closeables == null) {
            return;
        }
        // Null elements are skipped by the single-argument overload.
        for (AutoCloseable c : closeables) {
            closeQuietly(c);
        }
    }

    /**
     * path with a trailing separator; a path that already ends with one is returned as is.
     */
    public static String appendSeparator(String path) {
        return path.endsWith(File.separator) ? path : path + File.separator;
    }

    /**
     * Folds repeated separators into one and ends a non-empty path with a separator, so file
     * names can be appended directly. An empty path stays empty.
     */
    public static String normalizePath(String path) {
        // path must not be null, because isEmpty would throw NullPointerException.
        if (path.isEmpty()) {
            return path;
        }
        final String sep = File.separator;
        String result = path;
        // replace handles non-overlapping pairs, so a run of three needs two passes. With '/',
        // "a///b" becomes "a//b", then "a/b", and finally "a/b/".
        while (result.contains(sep + sep)) {
            result = result.replace(sep + sep, sep);
        }
        return appendSeparator(result);
    }
}
