/*
 * Runnable holding a byte limit and a trace marker, built by CacheCleaner.cleanUpToSizeMb; running
 * it calls CacheCleaner.doCleanUp with both values.
 */
package com.renvivel.mcsdk;

import com.pf.common.debug.NotAnError;

final class CleanUpTask implements Runnable {

    private final NotAnError error;
    private final long maxBytes;

    private CleanUpTask(NotAnError error, long maxBytes) {
        this.error = error;
        this.maxBytes = maxBytes;
    }

    public static Runnable create(NotAnError error, long maxBytes) {
        return new CleanUpTask(error, maxBytes);
    }

    @Override
    public void run() {
        CacheCleaner.doCleanUp(error, maxBytes);
    }

}
