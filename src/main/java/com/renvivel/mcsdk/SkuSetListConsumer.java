/*
 * Success consumer that passes each emitted List, with the captured GetSkuSetListCallback, to
 * SkuHandler.notifySkuSetList. SkuSetListErrorConsumer takes the same callback type for failures.
 */
package com.renvivel.mcsdk;

import java.util.List;

import io.reactivex.functions.Consumer;

final class SkuSetListConsumer implements Consumer<List> {

    private final SkuHandler.GetSkuSetListCallback callback;

    private SkuSetListConsumer(final SkuHandler.GetSkuSetListCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(final SkuHandler.GetSkuSetListCallback callback) {
        return new SkuSetListConsumer(callback);
    }

    @Override
    public void accept(final List list) {
        SkuHandler.notifySkuSetList(callback, list);
    }
}
