/*
 * Error consumer that forwards each Throwable, with the captured GetSubItemListCallback, to
 * SkuHandler.notifySubItemListErrorHandler. This is a different target from the
 * notifySubItemListError call in SubItemListErrorConsumer.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class SubItemListErrorHandler implements Consumer<Throwable> {

    private final SkuHandler.GetSubItemListCallback callback;

    private SubItemListErrorHandler(final SkuHandler.GetSubItemListCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(final SkuHandler.GetSubItemListCallback callback) {
        return new SubItemListErrorHandler(callback);
    }

    @Override
    public void accept(final Throwable t) {
        SkuHandler.notifySubItemListErrorHandler(callback, t);
    }
}
