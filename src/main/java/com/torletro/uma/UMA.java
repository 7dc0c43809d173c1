/*
 * Offers a static Logger whose methods pass the tag, message and optional throwable straight to
 * android.util.Log at debug, info or error level.
 */
package com.torletro.uma;

/**
 * The analytics library's entry; its Logger writes the library's messages to the Android log.
 */
public final class UMA {

    private UMA() {
    }

    /**
     * Its private constructor, like UMA's, leaves only static use.
     */
    public static final class Logger {

        private Logger() {
        }

        public static void debug(String tag, String message) {
            android.util.Log.d(tag, message);
        }

        public static void debug(String tag, String message, Throwable t) {
            android.util.Log.d(tag, message, t);
        }

        public static void info(String tag, String message) {
            android.util.Log.i(tag, message);
        }

        public static void error(String tag, String message) {
            android.util.Log.e(tag, message);
        }
    }
}
