package com.pf.common.logger;

import com.pf.common.utility.Log;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Central controller to handle print log to logcat and file.
 */
public class LogController {

    private static final String TAG = LogController.class.getSimpleName();
    /**
     * Holds at most one file logger. Compare-and-set resolves races between enable and disable.
     */
    private static final AtomicReference<FileLogger> currentLogger = new AtomicReference<FileLogger>();

    /**
     * Enable or disable logcat output.
     *
     * @param enable enable/disable
     */
    public static void enableLogcat(boolean enable) {
        // Only the logcat printer changes here; the file logger is unaffected.
        Log.setPrinter(enable ? Log.Printers.DEFAULT : Log.Printers.NOP);
        android.util.Log.i(TAG, "[enableLogcat] setup success, enabled=" + enable);
    }

    /**
     * Set up logcat print level.
     *
     * @param level {@link android.util.Log#VERBOSE}, {@link android.util.Log#DEBUG}, {@link android.util.Log#INFO},
     *              {@link android.util.Log#WARN} or {@link android.util.Log#ERROR}.
     */
    public static void setLogcatLevel(int level) {
        // Invalid levels are ignored apart from an info log. ASSERT is not accepted.
        if (isValidLevel(level)) {
            Log.setLevel(level);
            android.util.Log.i(TAG, "set SDK logcat level success, level=" + level);
        }
    }

    /**
     * Enabled SDK file logger.
     * Caution:
     * 1. Value logDir must be an existing folder.
     * 2. Logger level set to {@link android.util.Log#ERROR} by default.
     * 3. Logs which created 2 days ago will be automatically deleted
     *
     * @param logDir log folder
     */
    public static void enableFileLogger(File logDir) {
        // A second enable is rejected, not replaced. To switch folders, call disableFileLogger
        // first.
        if (currentLogger.get() != null) {
            android.util.Log.e(TAG, "[enableFileLogger] already enabled.");
            return;
        }

        if (logDir == null) {
            android.util.Log.e(TAG, "[enableFileLogger] Log folder can not be null.");
            return;
        } else if (!logDir.isDirectory()) {
            // The folder must already exist; it is not created here.
            android.util.Log.e(TAG, "[enableFileLogger] Log folder is not a directory.");
            return;
        }

        FileLogger logger = FileLogger.create(logDir);

        // Only the thread that wins the compare-and-set registers its logger with Log.
        if (currentLogger.compareAndSet(null, logger)) {
            Log.addLogger(logger);
            android.util.Log.i(TAG, "[enableFileLogger] setup file logger success.");
        } else {
            android.util.Log.e(TAG, "[enableFileLogger] setup file logger failed, " +
                    "it might be edited by other thread at the same time.");
        }
    }

    /**
     * Disable SDK file logger.
     */
    public static void disableFileLogger() {
        FileLogger logger = currentLogger.get();

        if (logger == null) {
            android.util.Log.e(TAG, "[disabledFileLogger] failed, current file logger not exist");
            return;
        }

        // The logger is unhooked from Log before shutdown, so no new lines are queued behind the
        // shutdown task.
        if (currentLogger.compareAndSet(logger, null)) {
            Log.removeLogger(logger);
            logger.shutdown();
            android.util.Log.d(TAG, "[disabledFileLogger] success.");
        } else {
            android.util.Log.e(TAG, "[disabledFileLogger] failed, " +
                    "it might be edited by other thread at the same time.");
        }
    }

    /**
     * Set up file logger print level.
     *
     * @param level {@link android.util.Log#VERBOSE}, {@link android.util.Log#DEBUG}, {@link android.util.Log#INFO},
     *              {@link android.util.Log#WARN} or {@link android.util.Log#ERROR}.
     */
    public static void setFileLoggerLevel(int level) {
        FileLogger logger = currentLogger.get();

        // A missing logger and an invalid level produce the same error message.
        if (logger == null || !isValidLevel(level)) {
            android.util.Log.e(TAG, "[setupFileLoggerLevel] failed, " +
                    "it might be edited by other thread at the same time.");
            return;
        }

        logger.setLevel(level);
        android.util.Log.d(TAG, "[setupFileLoggerLevel] success.");
    }

    /**
     * Check if it is a valid level for {@link LogController#setLogcatLevel(int)}
     * or {@link LogController#setFileLoggerLevel(int)}
     *
     * @param level {@link android.util.Log#VERBOSE}, {@link android.util.Log#DEBUG}, {@link android.util.Log#INFO},
     *              {@link android.util.Log#WARN} or {@link android.util.Log#ERROR}.
     * @return <code>true</code> is a valid level, otherwise <code>false</code>.
     */
    private static boolean isValidLevel(int level) {
        // ASSERT is absent, so it cannot be chosen as a level, although FileLogger records ASSERT
        // messages as E.
        switch (level) {
            case android.util.Log.VERBOSE:
            case android.util.Log.DEBUG:
            case android.util.Log.INFO:
            case android.util.Log.WARN:
            case android.util.Log.ERROR:
                return true;
            default:
                android.util.Log.i(TAG, "unknown log level: " + level);
                return false;
        }
    }

    /**
     * Writes out what the file logger holds so far.
     */
    public static void flush() {
        FileLogger logger = currentLogger.get();

        if (logger != null) {
            logger.flush();
        }
    }

    /**
     * Disable all logger include logcat and file logger.
     */
    public static void disableAll() {
        enableLogcat(false);

        FileLogger logger = currentLogger.get();

        if (logger == null) {
            return;
        }

        // This loops until the reference reads null, shutting down each logger it removes, in case
        // another thread enables one concurrently.
        while (logger != null) {
            if (currentLogger.compareAndSet(logger, null)) {
                Log.removeLogger(logger);
                logger.shutdown();
            }
            logger = currentLogger.get();
        }
    }
}
