package com.torletro.youcammakeup.kernelctrl.sku;

/**
 * Takes no argument and calls SkuManager.access$1800 for the captured manager when run.
 */
final class ManagerCompleteAction implements io.reactivex.b.a_2 {
    private final SkuManager manager;

    private ManagerCompleteAction(SkuManager manager) {
        this.manager = manager;
    }

    public static io.reactivex.b.a_2 create(SkuManager manager) {
        return new ManagerCompleteAction(manager);
    }

    @Override
    public void a() {
        SkuManager.access$1800(this.manager);
    }
}
