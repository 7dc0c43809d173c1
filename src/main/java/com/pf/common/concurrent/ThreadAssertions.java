/*
 * Guard for blocking work: checkNotMainThread throws whenever AppContext reports that the current
 * thread is the main thread.
 */
package com.pf.common.concurrent;

import com.pf.common.AppContext;

/**
 * Thread checks for work that must stay off the main thread.
 */
public final class ThreadAssertions {

    private ThreadAssertions() {
    }

    /** @throws IllegalStateException when called on the main thread */
    public static void checkNotMainThread() {
        if (AppContext.isMainThread()) {
            throw new IllegalStateException("Must not be called on the main thread.");
        }
    }
}
