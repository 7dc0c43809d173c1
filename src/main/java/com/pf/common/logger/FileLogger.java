/*
 * Writes log lines to one text file in a log folder, with all file work done on a single
 * low-priority executor thread. Callers use log and logError. These filter by level, capture
 * process id, thread id and timestamps on the calling thread, then queue a LogWriteTask. That task
 * opens the writer on first use and reschedules a delayed flush. The constructor queues an old-log
 * cleanup first, and flush and shutdown are queued the same way, so they run in order with the
 * writes. The tasks share the writer, the sequence counter and the pending flush future through
 * package-visible fields.
 */
package com.pf.common.logger;

import android.os.SystemClock;

import com.pf.common.utility.CollectionHelper;
import com.pf.common.utility.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class FileLogger implements Log.Logger {

    /**
     * Minimum Android priority written to file; defaults to error.
     */
    private int level = 6;

    /**
     * Elapsed-realtime reading in milliseconds taken at construction; write subtracts it so each
     * line carries the time since this logger started, unaffected by wall-clock changes.
     */
    private final long startTimeMillis = SystemClock.elapsedRealtime();

    /**
     * One SimpleDateFormat per thread, because the class is not thread-safe and create can be
     * called from any thread.
     */
    private static final ThreadLocal<SimpleDateFormat> fileNameFormat =
            new FileNameDateFormatHolder();

    /**
     * One worker thread runs each queued task, so writes, flushes, cleanup and shutdown never
     * overlap; DiscardPolicy silently drops tasks submitted after the executor is shut down
     * instead of throwing.
     */
    final ScheduledThreadPoolExecutor executor;

    /**
     * Counter for the first column; LogWriteTask increments it before use, so the first line is
     * numbered 00000001.
     */
    final AtomicInteger sequence = new AtomicInteger(0);

    private final File logDir;
    private final File logFile;

    /**
     * Null until the first LogWriteTask opens it, and again after closeWriter.
     */
    BufferedWriter writer = null;

    /**
     * Pending delayed flush, kept so scheduleFlush can cancel it before queuing the next one.
     */
    private ScheduledFuture flushFuture = null;

    private final String logFormat = "%08d\t%10.9f\t[%05d-%05d] %s %s/%s:\t%s";

    static final ThreadLocal<SimpleDateFormat> timeFormat =
            new TimeDateFormatHolder();

    /** @throws java.lang.IllegalArgumentException if logDir is null */
    public static FileLogger create(File logDir) {

        // The name is the creation time in the pattern yyyy-MM-dd_HH-mm-ss followed by _sdk.txt,
        // so loggers created in different seconds get different files.
        File logFile = new File(logDir, fileNameFormat.get().format(new Date()) + "_sdk.txt");

        return new FileLogger(logDir, logFile);
    }

    /**
     * @param logDir folder to put logs
     * @param logFile log file
     * @throws java.lang.IllegalArgumentException if logDir is null
     */
    FileLogger(File logDir, File logFile) {
        if (logDir == null || logFile == null) {
            throw new IllegalArgumentException("parameter cannot be null!");
        }

        this.logDir = logDir;
        this.logFile = logFile;

        // LogThreadFactory names the one worker thread sdk::FileLogger and gives it minimum
        // priority.
        this.executor = new ScheduledThreadPoolExecutor(1, new LogThreadFactory(this),
                new ThreadPoolExecutor.DiscardPolicy());

        // Queued before any write can be, so old files are removed ahead of the first
        // LogWriteTask; the new log file is only created when that first write opens the writer.
        this.executor.execute
                (new CleanupOldLogsTask(this));
    }

    public void setLevel(int level) {
        this.level = level;
    }

    private static void ensureDirectory(File dir) {
        if (dir == null) {
            throw new IllegalArgumentException("parameter cannot be null!");
        }

        // A missing folder is created with its parents; if that fails, it shows up as the
        // IOException caught in openWriter.
        if (!dir.exists()) {
            dir.mkdirs();
            return;
        }
        // A plain file at the folder path is deleted and replaced by a directory.
        if (!dir.isDirectory()) {
            dir.delete();
            dir.mkdirs();
        }
    }

    /**
     * Asynchronously flushes the writer.
     */
    public void flush() {
        // Queued behind earlier writes, so it flushes every line logged before this call.
        executor.execute(new FlushLogTask(this));
    }

    /**
     * Asynchronously closes the writer and stops the executor.
     */
    public void shutdown() {
        // Runs after the writes queued before it; once it shuts the executor down, later log calls
        // are dropped by the discard policy.
        executor.execute(new ShutdownLoggerTask(this));
    }

    final void openWriter() {
        // Recreates the folder if it was removed or replaced after the logger was built.
        ensureDirectory(logDir);

        try {
            // Overwrite mode truncates any existing file of the same name; the 16384-character
            // buffer reaches disk through the flush tasks; on failure the error is logged and
            // writer stays null.
            writer = new BufferedWriter(new FileWriter(logFile, false), 16384);
        } catch (IOException e) {
            Log.error("FileLogger", "Cannot create log writer", e);
        }
    }

    final void closeWriter() {
        if (writer != null) {
            try {
                // Flush and close are tried separately, so a failed flush still lets the close
                // run.
                writer.flush();
            } catch (IOException e) {
                // ignore
            }
            try {
                writer.close();
            } catch (IOException e) {
                // ignore
            }
            // With writer null, FlushLogTask does nothing and a later LogWriteTask would reopen
            // the file.
            writer = null;
        }
    }

    /**
     * Replaces any pending flush with one that runs 2 seconds from now.
     */
    final void scheduleFlush() {
        // Called on every write, so a burst of lines is flushed once, 2 seconds after its last
        // line; cancel(false) lets a flush that is already running finish.
        if (flushFuture != null) {
            flushFuture.cancel(false);
        }
        flushFuture = executor.schedule(new FlushLogTask(this), 2L, TimeUnit.SECONDS);
    }

    @Override
    protected void finalize() throws Throwable {

        try {
            closeWriter();

            // Stops the worker thread if the logger is collected without shutdown having run.
            if( !executor.isShutdown() ) {
                executor.shutdown();
            }

        } finally {
            super.finalize();
        }
    }

    /**
     * Delete log files which older than 2 days.
     *
     * @see java.io.File#setLastModified(long)
     * @see java.io.File#lastModified()
     */
    final void cleanOldLogs() {
        if( logDir == null || !logDir.isDirectory() ) {
            return;
        }

        final long nowMillis = System.currentTimeMillis();
        // Two days is 172800000 ms; a file last modified 3 days before nowMillis is 259200000 ms
        // old and is deleted.
        final long limitMillis = TimeUnit.DAYS.toMillis(2);

        OldLogFileFilter filter = new OldLogFileFilter(this, nowMillis, limitMillis);
        // The filter accepts any entry in the folder whose wall-clock age exceeds the limit, not
        // only this logger's files; an entry with a modification time later than nowMillis has
        // negative age and is kept.
        File[] oldLogs = logDir.listFiles(filter);

        if( !CollectionHelper.isEmpty(oldLogs) ) {
            for (File toDelete : oldLogs) {
                toDelete.delete();
            }
        }
    }

    @Override
    public int log(int priority, String tag, String msg) {

        // ERROR and ASSERT become E and unknown priorities become V; see fromAndroidPriority.
        Severity severity = Severity.fromAndroidPriority(priority);

        write(severity, tag, msg);

        return 0;
    }

    @Override
    public int logError(String tag, String msg, Throwable t) {

        // Written at E using only tag and msg; the throwable is not written to the file.
        write(Severity.E, tag, msg);

        return 0;
    }

    private void write(Severity severity, String tag, String msg) {
        if (logDir == null) return;
        // Compares the mapped Android priority with level: with level 4 (INFO), W at 5 is written
        // and D at 3 is dropped; the default 6 keeps only E.
        if( severity.priority < level ) {
            return;
        }

        // pid, tid and time are taken here on the caller's thread, because inside the queued task
        // they would describe the worker thread and the moment it ran.
        final long pid = android.os.Process.myPid();
        final long tid = android.os.Process.myTid();

        // get elapsed time
        final long elapsed = SystemClock.elapsedRealtime() - startTimeMillis;
        final Date date = new Date();

        // The call returns without waiting for any file I/O.
        executor.execute(new LogWriteTask(this, elapsed, pid, tid, date, severity, tag, msg));
    }

    /**
     * The priority levels.
     */
    enum Severity {
        /**
         * The second argument is the Android priority that write compares with level; the
         * constant's name is what appears in the file.
         */
        S(0, 2),
        V(1, 2),
        D(-2, 3),
        I(2, 4),
        W(3, 5),
        E(4, 6),
        N(-99, 0);

        private final int level;
        private final int priority;

        private Severity(int level, int priority) {
            this.level = level;
            this.priority = priority;
        }

        /**
         * Get {@link Severity} by Android priority.
         * @param priority Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN,
         *                 Log.ERROR or Log.ASSERT.
         */
        static Severity fromAndroidPriority(int priority) {
            // ERROR and ASSERT both map to E, so assertions are written at error level.
            switch (priority) {
                case android.util.Log.VERBOSE:
                    return V;
                case android.util.Log.DEBUG:
                    return D;
                case android.util.Log.INFO:
                    return I;
                case android.util.Log.WARN:
                    return W;
                case android.util.Log.ERROR:
                case android.util.Log.ASSERT:
                    return E;
                // Any other value falls back to V (priority 2), which the default level of 6
                // filters out.
                default:
                    return V;
            }
        }
    }
}
