/*
 * RxJava Function that maps each emitted SkuMetadata to whatever SkuManager.access$5000 returns
 * for it and the SkuManager fixed at creation.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

final class ManagerSkuFunction implements io.reactivex.functions.Function {
    private final SkuManager manager;

    private ManagerSkuFunction(SkuManager manager) {
        this.manager = manager;
    }

    public static io.reactivex.functions.Function create(SkuManager manager) {
        return new ManagerSkuFunction(manager);
    }

    @Override
    public Object apply(Object obj) {
        // Inputs that are not SkuMetadata fail the cast with ClassCastException.
        return SkuManager.access$5000(this.manager, (SkuMetadata) obj);
    }
}
