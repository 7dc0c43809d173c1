/*
 * Two Executor constants for callbacks: ANY runs the command synchronously inside execute, and
 * MAIN hands it to AppContext.runOnMainThread.
 */
package com.pf.common.concurrent;

import com.pf.common.AppContext;

import java.util.concurrent.Executor;

/**
 * Executors that pick the thread a callback runs on.
 */
public enum CallingThread implements Executor {
    /**
     * Runs on whatever thread completes the future, or on the caller if it is already done.
     */
    ANY {
        @Override
        public void execute(Runnable command) {
            // There is no handoff: the command finishes before execute returns, and any exception
            // it throws reaches the caller of execute.
            command.run();
        }
    },
    /**
     * Runs on the main thread: at once if already there, otherwise posted.
     */
    MAIN {
        @Override
        public void execute(Runnable command) {
            AppContext.runOnMainThread(command);
        }
    }
}
