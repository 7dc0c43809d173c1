/*
 * Runnable that captures one GetListCallback and, when run, passes it to SkuHandler.access$5200,
 * so that call can be posted and executed later on another thread.
 */
package com.renvivel.mcsdk;

final class GetListCallbackRunnable implements Runnable {
    private final SkuHandler.GetListCallback callback;

    private GetListCallbackRunnable(final SkuHandler.GetListCallback callback) {
        this.callback = callback;
    }

    /**
     * Create a {@link Runnable} for the given {@link SkuHandler.GetListCallback}.
     */
    public static Runnable create(final SkuHandler.GetListCallback callback) {
        return new GetListCallbackRunnable(callback);
    }

    @Override
    public void run() {
        SkuHandler.access$5200(callback);
    }
}
