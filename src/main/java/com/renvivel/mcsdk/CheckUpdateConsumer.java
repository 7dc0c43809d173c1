/*
 * Consumer that hands each List it receives to SkuHandler.notifyCheckUpdate, together with the Map
 * and update-check callback bound at creation.
 */
package com.renvivel.mcsdk;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

final class CheckUpdateConsumer implements Consumer {

    private final Map map;

    private final SkuHandler.CheckNeedToUpdateWithGUIDsCallback callback;

    private CheckUpdateConsumer(Map map, SkuHandler.CheckNeedToUpdateWithGUIDsCallback callback) {
        this.map = map;
        this.callback = callback;
    }

    public static Consumer create(Map map, SkuHandler.CheckNeedToUpdateWithGUIDsCallback callback) {
        return new CheckUpdateConsumer(map, callback);
    }

    @Override
    public void accept(Object object) {
        // The constructor stores the Map by reference, so changes made to it before accept runs
        // are seen by notifyCheckUpdate.
        SkuHandler.notifyCheckUpdate(map, callback, (List) object);
    }
}
