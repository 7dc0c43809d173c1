/*
 * Error consumer that forwards each Throwable, with the GetSkuSetListCallback given to create, to
 * SkuHandler.notifySkuSetListError. The success side for the same callback type goes through
 * SkuSetListConsumer.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class SkuSetListErrorConsumer implements Consumer<Throwable> {

    private final SkuHandler.GetSkuSetListCallback callback;

    private SkuSetListErrorConsumer(final SkuHandler.GetSkuSetListCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(final SkuHandler.GetSkuSetListCallback callback) {
        return new SkuSetListErrorConsumer(callback);
    }

    @Override
    public void accept(final Throwable t) {
        SkuHandler.notifySkuSetListError(callback, t);
    }
}
