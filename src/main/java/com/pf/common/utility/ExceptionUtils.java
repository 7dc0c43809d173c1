/*
 * Turns any throwable into something that can be thrown without a throws clause, and logs
 * throwables through Log.
 */
package com.pf.common.utility;

/**
 * Rethrows checked throwables as unchecked ones.
 */
public final class ExceptionUtils {

    private ExceptionUtils() {
    }

    /**
     * Throws t if it is a RuntimeException or an Error; otherwise throws it wrapped in a
     * RuntimeException. Declared to return one so callers can write {@code throw propagate(t)}.
     */
    public static RuntimeException propagate(Throwable t) {
        if (t instanceof Error) {
            throw (Error) t;
        }
        // A null t ends here too and throws a RuntimeException without a cause.
        throw toRuntimeException(t);
    }

    /**
     * t itself if it is a RuntimeException, otherwise t wrapped in one.
     */
    public static RuntimeException toRuntimeException(Throwable t) {
        if (t instanceof RuntimeException) {
            return (RuntimeException) t;
        }
        return new RuntimeException(t);
    }

    /**
     * Logs t at error priority with its stack trace.
     */
    public static void log(Throwable t) {
        // Log.logThrowable uses t's own message as the log text.
        Log.logThrowable("ExceptionUtils", t);
    }
}
