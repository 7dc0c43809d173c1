/*
 * Turns one captured log call into a line and appends it to the logger's file on the executor
 * thread. It opens the writer when needed, pushes back the pending flush, numbers the line from
 * the shared counter, and adds a line break only when the message lacks one.
 */
package com.pf.common.logger;

import com.pf.common.utility.Log;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;

class LogWriteTask implements Runnable {

    final FileLogger logger;

    final long elapsedMillis;
    final long pid;
    final long tid;
    final Date timestamp;
    final FileLogger.Severity severity;
    final String tag;
    final String message;

    LogWriteTask(FileLogger logger, long elapsedMillis, long pid, long tid, Date timestamp,
                 FileLogger.Severity severity, String tag, String message) {
        super();
        this.logger = logger;
        this.elapsedMillis = elapsedMillis;
        this.pid = pid;
        this.tid = tid;
        this.timestamp = timestamp;
        this.severity = severity;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public void run() {

        // Covers the first write, and the first write after closeWriter.
        if( logger.writer == null ) {
            logger.openWriter();
        }
        // Rescheduled before writing, so the delayed flush comes 2 seconds after the latest line.
        logger.scheduleFlush();

        try{

            int sequence = logger.sequence.incrementAndGet();

            // Example: 1500 ms becomes 1.5, which %10.9f prints as 1.500000000; pid 123 and tid 45
            // print as [00123-00045].
            final float elapsedSecond = (float) elapsedMillis / 1000;
            final String timestampString = FileLogger.timeFormat.get().format(timestamp);

            logger.writer.write(String.format(Locale.US, "%08d\t%10.9f\t[%05d-%05d] %s %s/%s:\t%s",
                    sequence, elapsedSecond, pid, tid, timestampString, severity, tag, message));

            // A message that already ends in \n or \r keeps its own break; otherwise newLine adds
            // the platform separator.
            if( !message.endsWith("\n") && !message.endsWith("\r") ) {
                logger.writer.newLine();
            }

        } catch (IOException e) {

            Log.error("FileLogger", "Cannot log message", e);
        }


    }
}
