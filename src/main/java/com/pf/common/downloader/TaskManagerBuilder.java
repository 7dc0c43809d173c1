/*
 * Mutable settings object for one download: each setter changes a package-visible field and
 * returns the builder, and build passes the builder to a new MultiPartTaskManager.
 */
package com.pf.common.downloader;

import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.net.URI;

/**
 * Settings of one multi-part download, run on a shared {@link TaskExecutor}.
 */
public final class TaskManagerBuilder {

    /**
     * The smallest part worth a connection of its own: 1 MiB.
     */
    private static final long MIN_PART_SIZE = 1L << 20;

    final TaskExecutor executor;
    URI downloadUri;
    File downloadTarget;
    /**
     * Starts at the constructor's partCount; setParallelism replaces it and setMaxParts only
     * lowers it.
     */
    int partCount;
    /**
     * 0 while unknown; the length is then asked from the server.
     */
    int fileSize;
    long partSize = MIN_PART_SIZE;
    Object key;
    /**
     * Parts run as foreground unless setPriority says otherwise.
     */
    Priority priority = Priority.FOREGROUND;
    /**
     * Stays null unless setDoneSignal is called.
     */
    SettableFuture<Void> completionFuture;
    int threadPriority;

    TaskManagerBuilder(TaskExecutor executor, int partCount) {
        this.executor = executor;
        this.partCount = partCount;
    }

    /**
     * The owner's future becomes the key of every part, so the parts can be found again by it.
     */
    public TaskManagerBuilder setOwnerFuture(Object owner) {
        // There is no type check: any object can serve as key, and TaskExecutor matches keys by
        // identity.
        this.key = owner;
        return this;
    }

    public TaskManagerBuilder setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public TaskManagerBuilder setTarget(URI downloadUri, File downloadTarget) {
        this.downloadUri = downloadUri;
        this.downloadTarget = downloadTarget;
        return this;
    }

    /**
     * How many parts may download at once.
     */
    public TaskManagerBuilder setParallelism(int parallelism) {
        this.partCount = parallelism;
        return this;
    }

    /**
     * Caps the number of parts.
     */
    public TaskManagerBuilder setMaxParts(int maxParts) {
        // Call order matters: with partCount 4, setMaxParts(2) gives 2, but a later
        // setParallelism(6) gives 6 and drops the cap.
        this.partCount = Math.min(this.partCount, maxParts);
        return this;
    }

    /**
     * Set once the download has ended, however it ended.
     */
    public TaskManagerBuilder setDoneSignal(SettableFuture<Void> doneSignal) {
        this.completionFuture = doneSignal;
        return this;
    }

    public MultiPartTaskManager build() {
        return new MultiPartTaskManager(this);
    }
}
