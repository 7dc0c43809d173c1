/*
 * Turns the Boolean emitted by an RxJava stream into a call to SkuHandler.notifyCheckNeedToUpdate,
 * pairing it with the callback captured by create.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class CheckNeedToUpdateConsumer implements Consumer<Boolean> {

    /**
     * Set once through create and passed unchanged on each accept.
     */
    private final SkuHandler.CheckNeedToUpdateCallback callback;

    private CheckNeedToUpdateConsumer(final SkuHandler.CheckNeedToUpdateCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(final SkuHandler.CheckNeedToUpdateCallback callback) {
        return new CheckNeedToUpdateConsumer(callback);
    }

    @Override
    public void accept(final Boolean needToUpdate) {
        SkuHandler.notifyCheckNeedToUpdate(callback, needToUpdate);
    }
}
