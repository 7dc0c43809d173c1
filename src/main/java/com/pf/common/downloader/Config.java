/*
 * Single-instance enum holding downloader settings, read through Config.INSTANCE; only the
 * pool-shrinking switch exists.
 */
package com.pf.common.downloader;

/**
 * Settings of the part downloader.
 */
enum Config {
    INSTANCE;

    /**
     * Whether a failed download halves the pool, on the guess that the server refused too many
     * connections at once. Always on in this build.
     */
    boolean shouldReducePoolSize() {
        return true;
    }
}
