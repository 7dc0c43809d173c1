/*
 * An RxJava Function that passes each incoming string, with a fixed key, to
 * SkuManager.removeByKey.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import io.reactivex.functions.Function;

final class RemoveSkuByKey implements Function {
    private final String key;
    private RemoveSkuByKey(String key) {
        this.key = key;
    }

    public static Function create(String key) {
        return new RemoveSkuByKey(key);
    }

    /**
     * The key is the first argument and the upstream string the second; both are Strings, so their
     * order is unchecked.
     */
    @Override
    public Object apply(Object o) {
        return SkuManager.removeByKey(key, (String) o);
    }
}
