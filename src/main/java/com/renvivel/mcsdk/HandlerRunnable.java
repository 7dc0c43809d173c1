/*
 * Runnable that calls downloadLookFromDebug() on the LookHandler captured at creation each time it
 * runs.
 */
package com.renvivel.mcsdk;

final class HandlerRunnable implements Runnable {
    private final LookHandler handler;

    private HandlerRunnable(LookHandler handler) {
        this.handler = handler;
    }

    public static Runnable create(LookHandler handler) {
        return new HandlerRunnable(handler);
    }

    @Override
    public void run() {
        handler.downloadLookFromDebug();
    }
}
