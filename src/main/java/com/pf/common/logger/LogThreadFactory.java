/*
 * Thread factory for the file logger's executor: each thread it makes is named sdk::FileLogger and
 * set to Thread.MIN_PRIORITY.
 */
package com.pf.common.logger;

import java.util.concurrent.ThreadFactory;

class LogThreadFactory implements ThreadFactory {

    final FileLogger owner;

    LogThreadFactory(FileLogger logger) {
        owner = logger;
    }

    @Override
    public Thread newThread(Runnable runnable) {

        final Thread thread = new Thread(runnable, "sdk::FileLogger");
        thread.setPriority(Thread.MIN_PRIORITY);

        return thread;
    }
}
