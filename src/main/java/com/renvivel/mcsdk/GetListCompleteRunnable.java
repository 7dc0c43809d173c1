/*
 * Runnable bound to a single GetListCallback; run forwards that callback to
 * SkuHandler.access$5300, which lets the call be scheduled instead of made at once.
 */
package com.renvivel.mcsdk;

final class GetListCompleteRunnable implements Runnable {
    private final SkuHandler.GetListCallback callback;

    private GetListCompleteRunnable(final SkuHandler.GetListCallback callback) {
        this.callback = callback;
    }

    /**
     * Create a {@link Runnable} for the given {@link SkuHandler.GetListCallback}.
     */
    public static Runnable create(final SkuHandler.GetListCallback callback) {
        return new GetListCompleteRunnable(callback);
    }

    @Override
    public void run() {
        SkuHandler.access$5300(callback);
    }
}
