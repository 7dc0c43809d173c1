/*
 * Runnable that binds a SkuManager and a guid at creation. Each run calls SkuManager.access$5200
 * with both, so the call can be deferred to any executor or handler.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

final class ManagerGuidRunnable implements Runnable {
    private final SkuManager manager;
    private final String guid;

    private ManagerGuidRunnable(SkuManager manager, String guid) {
        this.manager = manager;
        this.guid = guid;
    }

    public static Runnable create(SkuManager manager, String guid) {
        return new ManagerGuidRunnable(manager, guid);
    }

    @Override
    public void run() {
        SkuManager.access$5200(this.manager, this.guid);
    }
}
