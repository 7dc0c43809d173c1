/*
 * Resumable ranged HTTP download of one slice of a file. contentLength, splitIndex and splitCount
 * fix the slice. download requests the slice from rangeStart plus the bytes already written,
 * validates the response, and writes into the target through RandomAccessFile at that offset. A
 * chained task first copies the length from another task via chainTo. Transfer figures sit under
 * statsLock and are read through getStats and partIndexOf.
 */
package com.pf.common.downloader;

import com.pf.common.io.IO;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Downloads part splitIndex of splitCount equal byte ranges of the file into its place in the
 * target file. Bytes already written stay counted, so a run after a pause asks only for the rest
 * of the range.
 */
class DownloadTask extends Task {

    /** Type of a task whose parts were planned from a known length. */
    static final int TYPE_KNOWN_LENGTH = 1;
    /** Type of the first task of a download whose length was not known. */
    static final int TYPE_UNKNOWN_LENGTH = 2;
    /** Type of a task that takes its length from another task. */
    static final int TYPE_CHAINED = 3;

    /**
     * 16 KiB; each read is also capped by the bytes left in the range.
     */
    private static final int BUFFER_SIZE = 16384;
    private static final int TIMEOUT_MS = 30000;

    private final int taskType;
    final int splitIndex;
    final int splitCount;

    /**
     * Total length of the file, -1 while unknown.
     */
    private volatile long contentLength;

    /**
     * Guards downloaded, startBytes, elapsedNanos, url, timestamp and both fragment lists, which
     * the downloading thread writes and other threads read.
     */
    private final Object statsLock = new Object();
    /**
     * Bytes of this range written over all runs; it is never reset, which is what lets a later run
     * resume.
     */
    private long downloaded;
    private long startBytes;
    private long elapsedNanos;
    private String url;
    private volatile URI uri;
    private volatile File target;
    private long timestamp;
    /**
     * Each run adds one entry to each list, both appended together in download's finally, so
     * indices line up.
     */
    private final List<Integer> fragmentStarts = new ArrayList<Integer>();
    private final List<Integer> fragmentEnds = new ArrayList<Integer>();

    DownloadTask(Task.Builder builder, int splitIndex, int splitCount) {
        this(builder, TYPE_CHAINED, splitIndex, splitCount, -1L);
    }

    DownloadTask(Task.Builder builder, int taskType, int splitIndex, int splitCount, long contentLength) {
        super(builder);
        this.taskType = taskType;
        this.splitIndex = splitIndex;
        this.splitCount = splitCount;
        this.contentLength = contentLength;
    }

    @Override
    final int getTaskType() {
        return taskType;
    }

    final long getContentLength() {
        return contentLength;
    }

    final void setContentLength(long length) {
        this.contentLength = length;
    }

    /**
     * Takes the file length from parent, waiting until the parent has learned it.
     *
     * @throws IllegalStateException if the parent ended without learning it
     */
    final void chainTo(DownloadTask parent) {
        // Polls every 50 ms; checkAbort runs before each check so an aborted task stops waiting.
        while (parent.getContentLength() < 0) {
            checkAbort();
            // Re-reading the length after isDone covers a parent that set the length just before
            // finishing.
            if (parent.isDone() && parent.getContentLength() < 0) {
                throw new IllegalStateException("Parent task ended without a content length.");
            }
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        setContentLength(parent.getContentLength());
    }

    final long rangeStart() {
        final long length = contentLength;
        // Multiplying before dividing tiles the file without gaps: 1000 bytes in 3 parts start at
        // 0, 333 and 666.
        return length < 0 ? 0L : length * splitIndex / splitCount;
    }

    /**
     * End of the range, exclusive; -1 while the length is unknown.
     */
    final long rangeEnd() {
        final long length = contentLength;
        // Each end is the next part's start, and the last part ends at the length itself: 1000 * 3
        // / 3 = 1000.
        return length < 0 ? -1L : length * (splitIndex + 1) / splitCount;
    }

    /**
     * The file offset up to which the part inside [start, end) is already written.
     *
     * @throws IndexOutOfBoundsException if [start, end) is not inside this task's range
     */
    final int partIndexOf(int start, int end) {
        final long from = rangeStart();
        final long to = rangeEnd();
        if (start < from || (to >= 0 && end > to) || start > end) {
            throw new IndexOutOfBoundsException("[" + start + ", " + end + ") outside [" + from + ", " + to + ")");
        }
        synchronized (statsLock) {
            // Example: for range [333, 666) with 100 bytes written, [400, 500) gives min(500, 433)
            // = 433.
            return (int) Math.min(end, from + downloaded);
        }
    }

    @Override
    void download(URI uri, File file) {
        final long begin = System.nanoTime();
        this.uri = uri;
        this.target = file;
        final long from;
        synchronized (statsLock) {
            // Resume point: a part starting at 333 with 100 bytes written asks for 433 onward.
            from = rangeStart() + downloaded;
            // startBytes marks where this run began, which separates its bytes from those of
            // earlier runs.
            startBytes = downloaded;
            url = uri.toString();
            timestamp = System.currentTimeMillis();
        }
        final long end = rangeEnd();
        if (end >= 0 && from >= end) {
            throw finishedException();
        }
        HttpURLConnection connection = null;
        InputStream input = null;
        RandomAccessFile output = null;
        try {
            connection = (HttpURLConnection) uri.toURL().openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // A fresh single-piece download sends no Range and accepts a plain 200; resumes and
            // multi-part slices must be ranged.
            final boolean ranged = from > 0 || splitCount > 1;
            if (ranged) {
                // Range ends are inclusive, hence end - 1: from 433 with end 666 sends
                // bytes=433-665, and an unknown end sends bytes=433-.
                connection.setRequestProperty("Range", "bytes=" + from + "-" + (end >= 0 ? String.valueOf(end - 1) : ""));
            }
            checkAbort();
            final int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + uri);
            }
            // A 200 carries the whole file, which written at from would misplace bytes, so only
            // 206 is accepted.
            if (ranged && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("Server ignored the range request for " + uri);
            }
            if (contentLength < 0) {
                final long length = connection.getContentLengthLong();
                // Only a body starting at byte 0 gives the file length; a resumed body gives just
                // the remainder, so the length stays unknown.
                setContentLength(length >= 0 && from == 0 ? length : -1L);
            }
            input = connection.getInputStream();
            output = new RandomAccessFile(file, "rw");
            output.seek(from);
            final byte[] buffer = new byte[BUFFER_SIZE];
            // A known range end bounds the write, whatever the server sends.
            long left = end >= 0 ? end - from : Long.MAX_VALUE;
            int n;
            // The loop stops at end of stream or when the range is filled; with an unknown end,
            // only end of stream stops it.
            while (left > 0 && (n = input.read(buffer, 0, (int) Math.min(buffer.length, left))) >= 0) {
                checkAbort();
                output.write(buffer, 0, n);
                left -= n;
                synchronized (statsLock) {
                    // Counted per buffer so a failed run keeps what it wrote.
                    downloaded += n;
                }
                updateProgress();
            }
            // Only a known range can be short; an unknown-length stream is complete whenever it
            // ends.
            if (left > 0 && end >= 0) {
                throw new IOException("Stream ended before the range was complete for " + uri);
            }
            setProgress(1.0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            IO.closeQuietly(input, output);
            if (connection != null) {
                connection.disconnect();
            }
            // Done in finally so failed and aborted runs also appear in the stats, each as a
            // fragment from its start offset to where writing stopped.
            synchronized (statsLock) {
                elapsedNanos += System.nanoTime() - begin;
                fragmentStarts.add((int) from);
                fragmentEnds.add((int) (rangeStart() + downloaded));
            }
        }
    }

    private void updateProgress() {
        final long end = rangeEnd();
        // Without a known end no fraction exists, so progress waits for the final
        // setProgress(1.0).
        if (end < 0) {
            return;
        }
        final long size = end - rangeStart();
        synchronized (statsLock) {
            // Example: a 333-byte range with 100 bytes written reports about 0.30, and an empty
            // range counts as finished.
            setProgress(size > 0 ? Math.min(1.0, (double) downloaded / size) : 1.0);
        }
    }

    /**
     * The address and the file of the last run; null before the first run.
     */
    final URI getUri() {
        return uri;
    }

    final File getTarget() {
        return target;
    }

    final Stats getStats() {
        synchronized (statsLock) {
            final long end = rangeEnd();
            // The fragment lists are copied, so a snapshot stays fixed while later runs append.
            return new Stats(end < 0 ? -1 : (int) (end - rangeStart()), startBytes, elapsedNanos, 0, url, timestamp,
                    Collections.unmodifiableList(new ArrayList<Integer>(fragmentStarts)),
                    Collections.unmodifiableList(new ArrayList<Integer>(fragmentEnds)));
        }
    }

    /**
     * A snapshot of the task's transfer figures.
     */
    static final class Stats {
        /** Length of the range, -1 while unknown. */
        final int totalBytes;
        /** Bytes already written when the last run began. */
        final long startBytes;
        final long elapsedNanos;
        /** Runs are not retried inside a task, so this stays 0. */
        final int retryCount;
        final String url;
        /** Wall-clock start of the last run. */
        final long timestamp;
        /** File offsets each run started and ended at. */
        final List<Integer> fragmentStarts;
        final List<Integer> fragmentEnds;

        Stats(int totalBytes, long startBytes, long elapsedNanos, int retryCount, String url, long timestamp,
                List<Integer> fragmentStarts, List<Integer> fragmentEnds) {
            this.totalBytes = totalBytes;
            this.startBytes = startBytes;
            this.elapsedNanos = elapsedNanos;
            this.retryCount = retryCount;
            this.url = url;
            this.timestamp = timestamp;
            this.fragmentStarts = fragmentStarts;
            this.fragmentEnds = fragmentEnds;
        }
    }
}
