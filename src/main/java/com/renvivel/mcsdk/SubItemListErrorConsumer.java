/*
 * Error consumer that passes each Throwable, with the captured GetSubItemListCallback, to
 * SkuHandler.notifySubItemListError. SubItemListErrorHandler has the same shape but calls
 * notifySubItemListErrorHandler instead.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class SubItemListErrorConsumer implements Consumer<Throwable> {

    private final SkuHandler.GetSubItemListCallback callback;

    private SubItemListErrorConsumer(final SkuHandler.GetSubItemListCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(final SkuHandler.GetSubItemListCallback callback) {
        return new SubItemListErrorConsumer(callback);
    }

    @Override
    public void accept(final Throwable t) {
        SkuHandler.notifySubItemListError(callback, t);
    }
}
