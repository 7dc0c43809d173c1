/*
 * Wraps a SkuManager so that an RxJava Action can run SkuManager's static clear routine on that
 * instance whenever the action is invoked.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import io.reactivex.functions.Action;

final class ClearAction implements Action {
    private final SkuManager skuManager;

    private ClearAction(SkuManager skuManager) {
        this.skuManager = skuManager;
    }

    public static Action create(SkuManager skuManager) {
        return new ClearAction(skuManager);
    }

    /**
     * Calling run more than once calls clear each time; the action keeps no state of its own.
     */
    @Override
    public void run() {
        SkuManager.clear(skuManager);
    }
}
