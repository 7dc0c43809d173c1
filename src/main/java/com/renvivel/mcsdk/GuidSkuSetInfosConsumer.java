/*
 * Success consumer that forwards each emitted List to SkuHandler.notifySkuSetInfos, using the
 * GetSkuSetInfosWithGUIDsCallback captured by create. GuidSkuSetInfosErrorConsumer takes the same
 * callback type on the error path.
 */
package com.renvivel.mcsdk;

import java.util.List;

import io.reactivex.functions.Consumer;

final class GuidSkuSetInfosConsumer
        implements Consumer<List> {

    private final SkuHandler.GetSkuSetInfosWithGUIDsCallback callback;

    private GuidSkuSetInfosConsumer(
            final SkuHandler.GetSkuSetInfosWithGUIDsCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(
            final SkuHandler.GetSkuSetInfosWithGUIDsCallback callback) {
        return new GuidSkuSetInfosConsumer(callback);
    }

    @Override
    public void accept(final List list) {
        SkuHandler.notifySkuSetInfos(callback, list);
    }
}
