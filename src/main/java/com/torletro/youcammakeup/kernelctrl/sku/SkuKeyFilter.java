/*
 * An RxJava Function that passes each incoming list, with a fixed key, to SkuManager.filterByKey.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import io.reactivex.functions.Function;

import java.util.List;

final class SkuKeyFilter implements Function {
    private final String key;

    private SkuKeyFilter(String key) {
        this.key = key;
    }

    public static Function create(String key) {
        return new SkuKeyFilter(key);
    }

    /**
     * The same key applies to every list received; a non-List input fails the cast.
     */
    @Override
    public Object apply(Object o) {
        return SkuManager.filterByKey(
                key,
                (List) o
        );
    }
}
