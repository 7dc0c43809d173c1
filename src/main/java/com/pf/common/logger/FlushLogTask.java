/*
 * Task on the logger's executor that pushes buffered lines to disk when the writer is open,
 * ignoring I/O errors.
 */
package com.pf.common.logger;

import java.io.IOException;

class FlushLogTask implements Runnable {

    final FileLogger logger;

    FlushLogTask(FileLogger logger) {
        this.logger = logger;
    }

    @Override
    public void run() {
        if( logger.writer != null ) {
            try {
                logger.writer.flush();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
