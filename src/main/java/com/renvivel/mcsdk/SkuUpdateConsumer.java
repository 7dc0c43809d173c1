/*
 * RxJava Consumer that binds a SKU map and a CheckNeedToUpdateWithGUIDsCallback. Each received
 * List goes, after both of them, to SkuHandler.checkNeedToUpdate.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

final class SkuUpdateConsumer implements Consumer {
    /**
     * Held by reference, so checkNeedToUpdate sees the map's contents as they are when each list
     * arrives.
     */
    private final Map skuMap;
    private final SkuHandler.CheckNeedToUpdateWithGUIDsCallback callback;

    private SkuUpdateConsumer(Map skuMap, SkuHandler.CheckNeedToUpdateWithGUIDsCallback callback) {
        this.skuMap = skuMap;
        this.callback = callback;
    }

    public static Consumer create(Map skuMap, SkuHandler.CheckNeedToUpdateWithGUIDsCallback callback) {
        return new SkuUpdateConsumer(skuMap, callback);
    }

    @Override
    public void accept(Object needUpdate) {
        SkuHandler.checkNeedToUpdate(skuMap, callback, (List) needUpdate);
    }
}
