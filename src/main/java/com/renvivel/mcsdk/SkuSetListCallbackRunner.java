/*
 * Runnable that calls SkuHandler.runSkuSetListCallback with the GetSkuSetListCallback captured by
 * create, so the call can be posted to another thread and run later.
 */
package com.renvivel.mcsdk;

final class SkuSetListCallbackRunner implements Runnable {

    private final SkuHandler.GetSkuSetListCallback callback;

    private SkuSetListCallbackRunner(final SkuHandler.GetSkuSetListCallback callback) {
        this.callback = callback;
    }

    public static Runnable create(final SkuHandler.GetSkuSetListCallback callback) {
        return new SkuSetListCallbackRunner(callback);
    }

    @Override
    public void run() {
        SkuHandler.runSkuSetListCallback(callback);
    }
}
