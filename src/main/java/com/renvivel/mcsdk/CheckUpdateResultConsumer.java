/*
 * RxJava Consumer that receives a List and hands it, with the Map and check-update callback
 * captured at creation, to LookHandler.checkUpdateResultConsumer.
 */
package com.renvivel.mcsdk;

import java.util.List;
import java.util.Map;

final class CheckUpdateResultConsumer implements io.reactivex.functions.Consumer<List> {
    /**
     * Kept by reference, so the delegate sees this Map's contents as they are when accept() runs.
     */
    private final Map map;
    private final LookHandler.CheckNeedToUpdateWithGUIDsCallback callback;

    private CheckUpdateResultConsumer(Map map, LookHandler.CheckNeedToUpdateWithGUIDsCallback callback) {
        this.map = map;
        this.callback = callback;
    }

    public static io.reactivex.functions.Consumer create(Map map, LookHandler.CheckNeedToUpdateWithGUIDsCallback callback) {
        return new CheckUpdateResultConsumer(map, callback);
    }

    @Override
    public void accept(List looks) {
        LookHandler.checkUpdateResultConsumer(map, callback, looks);
    }
}
