/*
 * An RxJava Function that passes each incoming list, with a fixed manager and key, to
 * SkuManager.processList.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import io.reactivex.functions.Function;

import java.util.List;

final class ListProcessor implements Function {
    private final SkuManager skuManager;
    private final String key;

    private ListProcessor(SkuManager skuManager, String key) {
        this.skuManager = skuManager;
        this.key = key;
    }

    public static Function create(SkuManager skuManager, String key) {
        return new ListProcessor(skuManager, key);
    }

    /**
     * The key stays the same for every list this function receives; a non-List input fails the
     * cast with ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return SkuManager.processList(
                skuManager,
                key,
                (List) o
        );
    }
}
