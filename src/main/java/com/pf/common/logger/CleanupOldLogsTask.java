/*
 * Runnable that runs the logger's old-log cleanup as one task on its executor thread.
 */
package com.pf.common.logger;

class CleanupOldLogsTask implements Runnable {

    final FileLogger logger;

    CleanupOldLogsTask(FileLogger logger) {
        this.logger = logger;
    }

    @Override
    public void run() {
        logger.cleanOldLogs();
    }
}
