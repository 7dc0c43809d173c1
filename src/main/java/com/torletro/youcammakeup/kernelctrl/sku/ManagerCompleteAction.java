/*
 * RxJava Action that calls SkuManager.access$1800 on the SkuManager captured at creation whenever
 * the action is run, for example on stream completion.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

final class ManagerCompleteAction implements io.reactivex.functions.Action {
    private final SkuManager manager;

    private ManagerCompleteAction(SkuManager manager) {
        this.manager = manager;
    }

    public static io.reactivex.functions.Action create(SkuManager manager) {
        return new ManagerCompleteAction(manager);
    }

    @Override
    public void run() {
        SkuManager.access$1800(this.manager);
    }
}
