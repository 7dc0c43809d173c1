/*
 * Routes every log call through println. println sends the line to one replaceable printer, gated
 * by a global level, and to every registered logger without gating. The configuration fields are
 * volatile and the logger list is copy-on-write, so the printer, the level and the loggers can
 * change while other threads log. The many short methods only fix a priority and call println.
 */
package com.pf.common.utility;

import com.pf.common.debug.NotAnError;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Logging front end of the SDK. Every line goes to the current printer (logcat by default) when
 * its priority reaches the level, and to every added logger, which filters on its own.
 */
public final class Log {

    /**
     * A sink for log lines. Priorities are the android.util.Log ones.
     */
    public interface Logger {
        /**
         * Log ignores both return values.
         */
        int log(int priority, String tag, String msg);

        int logError(String tag, String msg, Throwable t);
    }

    /**
     * Printers for {@link #setPrinter(Logger)}: DEFAULT writes to logcat, NOP drops everything.
     */
    public enum Printers implements Logger {
        DEFAULT {
            @Override
            public int log(int priority, String tag, String msg) {
                return android.util.Log.println(priority, tag, msg);
            }

            @Override
            public int logError(String tag, String msg, Throwable t) {
                // Log.e prints the message followed by t's stack trace.
                return android.util.Log.e(tag, msg, t);
            }
        },
        NOP {
            @Override
            public int log(int priority, String tag, String msg) {
                return 0;
            }

            @Override
            public int logError(String tag, String msg, Throwable t) {
                return 0;
            }
        }
    }

    /**
     * Never null, because setPrinter maps null to NOP; println therefore calls it without a check.
     */
    private static volatile Logger printer = Printers.DEFAULT;

    /**
     * VERBOSE is the lowest priority, so by default every line reaches the printer.
     */
    private static volatile int level = android.util.Log.VERBOSE;

    /**
     * Copy-on-write, so println iterates a snapshot, and adding or removing a logger while another
     * thread logs never throws ConcurrentModificationException.
     */
    private static final CopyOnWriteArrayList<Logger> loggers = new CopyOnWriteArrayList<Logger>();

    private Log() {
    }

    public static void setPrinter(Logger newPrinter) {
        printer = newPrinter != null ? newPrinter : Printers.NOP;
    }

    /**
     * Minimum priority that reaches the printer; added loggers are not affected.
     */
    public static void setLevel(int newLevel) {
        // Example: after setLevel(android.util.Log.WARN), d and i lines skip the printer while w
        // and e lines reach it; all of them still reach the added loggers.
        level = newLevel;
    }

    public static void addLogger(Logger logger) {
        if (logger != null) {
            // addIfAbsent compares by equals, so adding the same logger twice still gives one copy
            // of each line.
            loggers.addIfAbsent(logger);
        }
    }

    public static void removeLogger(Logger logger) {
        // Removing a logger that was never added has no effect.
        loggers.remove(logger);
    }

    private static void println(int priority, String tag, String msg, Throwable t) {
        // android.util.Log.println rejects a null message, so null becomes an empty string.
        final String text = msg != null ? msg : "";
        if (priority >= level) {
            if (t == null) {
                printer.log(priority, tag, text);
            } else if (priority >= android.util.Log.ERROR) {
                printer.logError(tag, text, t);
            } else {
                printer.log(priority, tag, text + '\n' + android.util.Log.getStackTraceString(t));
            }
        }
        // Loggers get every line regardless of level and decide for themselves what to keep; they
        // follow the same error-or-appended-trace rule as the printer.
        for (Logger logger : loggers) {
            if (t != null && priority >= android.util.Log.ERROR) {
                logger.logError(tag, text, t);
            } else if (t != null) {
                logger.log(priority, tag, text + '\n' + android.util.Log.getStackTraceString(t));
            } else {
                logger.log(priority, tag, text);
            }
        }
    }

    /**
     * trace and verbose both log at VERBOSE; the other pairs of names likewise share one priority.
     */
    public static void trace(String tag, String msg) {
        println(android.util.Log.VERBOSE, tag, msg, null);
    }

    public static void trace(String tag, String msg, Throwable t) {
        println(android.util.Log.VERBOSE, tag, msg, t);
    }

    public static void verbose(String tag, String msg, Throwable t) {
        println(android.util.Log.VERBOSE, tag, msg, t);
    }

    public static void d(String tag, String msg) {
        println(android.util.Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable t) {
        println(android.util.Log.DEBUG, tag, msg, t);
    }

    public static void debug(String tag, String msg) {
        println(android.util.Log.DEBUG, tag, msg, null);
    }

    /**
     * Progress messages at debug priority.
     */
    public static void b(String tag, String msg) {
        println(android.util.Log.DEBUG, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        println(android.util.Log.INFO, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        println(android.util.Log.INFO, tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable t) {
        println(android.util.Log.INFO, tag, msg, t);
    }

    public static void w(String tag, String msg, Throwable t) {
        println(android.util.Log.WARN, tag, msg, t);
    }

    public static void warn(String tag, String msg) {
        println(android.util.Log.WARN, tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable t) {
        println(android.util.Log.WARN, tag, msg, t);
    }

    public static void e(String tag, String msg) {
        println(android.util.Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        println(android.util.Log.ERROR, tag, msg, t);
    }

    public static void error(String tag, String msg) {
        println(android.util.Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable t) {
        println(android.util.Log.ERROR, tag, msg, t);
    }

    /**
     * Failure messages at error priority.
     */
    public static void f(String tag, String msg) {
        println(android.util.Log.ERROR, tag, msg, null);
    }

    /**
     * Logs an unexpected condition at error priority with the caller's stack trace.
     */
    public static void report(String tag, String msg) {
        // NotAnError is created here, so its stack trace shows the path to this call; it is only
        // passed as the throwable, never thrown.
        println(android.util.Log.ERROR, tag, msg, new NotAnError(msg));
    }

    public static void logThrowable(String tag, Throwable t) {
        // A null t logs an empty message at ERROR with no trace.
        println(android.util.Log.ERROR, tag, t != null ? t.getMessage() : null, t);
    }
}
