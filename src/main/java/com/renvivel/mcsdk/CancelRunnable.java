/*
 * Wraps a Cancelable so that running it as a Runnable calls cancel() on the instance captured at
 * creation.
 */
package com.renvivel.mcsdk;

final class CancelRunnable implements Runnable {
    private final Cancelable cancelable;

    private CancelRunnable(Cancelable cancelable) {
        this.cancelable = cancelable;
    }

    public static Runnable create(Cancelable cancelable) {
        return new CancelRunnable(cancelable);
    }

    @Override
    public void run() {
        cancelable.cancel();
    }
}
