/*
 * Base for runnable network work whose outcome goes into a SettableFuture. run checks for
 * cancellation or pause, calls doWork, and stores its result or exception in the future. A pause
 * makes the run stop without completing the future, so the same task can be resumed and run again.
 * Subclasses call checkAbort inside doWork to stop at points of their choosing.
 */
package com.pf.common.network;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.pf.common.check.StringUtility;

abstract class NetworkTask<Result> implements Runnable {

    private final SettableFuture<Result> future = SettableFuture.create();

    /**
     * Volatile so that a flag set on one thread is seen by the thread executing run.
     */
    private volatile boolean paused;
    private volatile boolean pauseAborted;

    private final NetworkTaskManager.TaskPriority priority;

    /**
     * System.nanoTime is only meaningful when compared with other nanoTime readings.
     */
    private final long startNanos = System.nanoTime();

    NetworkTask(NetworkTaskManager.TaskPriority priority) {
        super();
        this.priority = StringUtility.requireNonNull(priority, "priority must not be null");
    }

    @Override
    public final void run() {
        try{
            checkAbort();

            Result result = doWork();

            future.set(result);

        } catch (AbortByPausedException ignore) {

            // The future stays pending; isPauseAborted reports this until resume clears it.
            pauseAborted = true;

        } catch (Throwable ignore) {

            // This also catches AbortByDoneException; setException on an already cancelled future
            // returns false and changes nothing. Any other failure from doWork fails the future.
            future.setException(ignore);
        }
    }

    public final boolean cancel(boolean interruptIfRunning) {
        return future.cancel(interruptIfRunning);
    }

    final boolean setException(Throwable throwable) {
        return future.setException(throwable);
    }

    final NetworkTaskManager.TaskPriority getPriority() {
        return priority;
    }

    public final ListenableFuture<Result> getFuture() {
        return future;
    }

    /**
     * Subclass can invoke this method to abort current task.
     */
    void checkAbort() {
        // Cancellation is checked first, so a task that is both cancelled and paused throws
        // AbortByDoneException.
        if (future.isCancelled()) {
            throw new AbortByDoneException();
        }

        if (paused) {
            throw new AbortByPausedException();
        }
    }

    /**
     * Only sets the flag; work already inside doWork stops at its next checkAbort.
     */
    final void pause() {
        paused = true;
    }

    final boolean isPauseAborted() {
        return pauseAborted;
    }

    /**
     * Clears both flags and is not final, so subclasses may extend it.
     */
    void resume() {
        paused = false;
        pauseAborted = false;
    }

    protected abstract Result doWork();

    final long getStartNanos() {
        return startNanos;
    }

    private static class AbortException extends RuntimeException {

    }

    static final class AbortByDoneException extends AbortException {

    }

    static final class AbortByPausedException extends AbortException {

    }
}
