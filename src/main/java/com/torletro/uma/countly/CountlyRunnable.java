/*
 * Wraps one Countly instance so an executor thread can call its processQueue when run.
 */
package com.torletro.uma.countly;

/**
 * {@link Runnable} that runs {@link Countly#processQueue()}.
 */
class CountlyRunnable implements Runnable {
    final Countly countly;

    CountlyRunnable(final Countly countly) {
        this.countly = countly;
    }

    @Override
    public void run() {
        countly.processQueue();
    }
}
