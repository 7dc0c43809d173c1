/*
 * Fluent builder for thread factories: the setters record a name and an Android thread priority,
 * and build captures both into a factory whose threads apply the priority to themselves before
 * running their task.
 */
package com.pf.common.concurrent;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Builds a thread factory whose threads share one name and one priority.
 */
public final class ThreadFactoryBuilder {

    private String name;
    private int priority = Process.THREAD_PRIORITY_DEFAULT;

    public ThreadFactoryBuilder setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * An android.os.Process thread priority; each thread sets it on itself when it starts.
     */
    public ThreadFactoryBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public ThreadFactory build() {
        // Copying into finals means setter calls after build do not change factories already
        // built.
        final String threadName = name;
        final int threadPriority = priority;
        return new ThreadFactory() {
            @Override
            public Thread newThread(final Runnable r) {
                final Runnable withPriority = new Runnable() {
                    @Override
                    public void run() {
                        // Process.setThreadPriority(int) acts on the calling thread, so it has to
                        // run here on the new thread, not in newThread.
                        Process.setThreadPriority(threadPriority);
                        r.run();
                    }
                };
                // A null name leaves the thread's default name.
                return threadName != null ? new Thread(withPriority, threadName) : new Thread(withPriority);
            }
        };
    }
}
