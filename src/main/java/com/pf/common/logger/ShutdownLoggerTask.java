/*
 * Last logger task: closes the writer, then shutdownNow drops any tasks still queued, including
 * the pending flush.
 */
package com.pf.common.logger;

class ShutdownLoggerTask implements Runnable {

    final FileLogger logger;

    ShutdownLoggerTask(FileLogger logger) {
        this.logger = logger;
    }

    @Override
    public void run() {
        logger.closeWriter();
        logger.executor.shutdownNow();
    }
}
