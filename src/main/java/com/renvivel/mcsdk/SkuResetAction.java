/*
 * A single shared RxJava Action whose run() calls SkuHandler.access$16800, with no arguments,
 * every time.
 */
package com.renvivel.mcsdk;

final class SkuResetAction implements io.reactivex.functions.Action {
    private static final SkuResetAction INSTANCE = new SkuResetAction();

    private SkuResetAction() {
    }

    public static io.reactivex.functions.Action getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        SkuHandler.access$16800();
    }
}
