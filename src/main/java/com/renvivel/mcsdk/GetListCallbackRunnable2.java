/*
 * A Runnable that stores a list callback and, each time it runs, passes it to
 * LookHandler.runGetListCallback.
 */
package com.renvivel.mcsdk;

final class GetListCallbackRunnable2 implements Runnable {
    private final LookHandler.GetListCallback callback;

    private GetListCallbackRunnable2(LookHandler.GetListCallback callback) {
        this.callback = callback;
    }

    public static Runnable get(LookHandler.GetListCallback callback) {
        return new GetListCallbackRunnable2(callback);
    }

    @Override
    public void run() {
        LookHandler.runGetListCallback(this.callback);
    }
}
