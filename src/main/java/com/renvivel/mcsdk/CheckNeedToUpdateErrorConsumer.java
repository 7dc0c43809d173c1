/*
 * RxJava error handler that takes a stream's Throwable and hands it, with the callback captured at
 * creation, to SkuHandler.notifyCheckNeedToUpdateFailed.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

/*package*/ final class CheckNeedToUpdateErrorConsumer implements Consumer {
    /**
     * The same callback object receives every failure this consumer sees.
     */
    private final SkuHandler.CheckNeedToUpdateCallback callback;

    private CheckNeedToUpdateErrorConsumer(final SkuHandler.CheckNeedToUpdateCallback checkNeedToUpdateCallback) {
        this.callback = checkNeedToUpdateCallback;
    }

    public static Consumer create(final SkuHandler.CheckNeedToUpdateCallback checkNeedToUpdateCallback) {
        return new CheckNeedToUpdateErrorConsumer(checkNeedToUpdateCallback);
    }

    @Override
    public void accept(final Object error) {
        // RxJava passes only Throwables to an onError consumer, so the cast holds in that role but
        // fails with ClassCastException if this is used for ordinary items.
        SkuHandler.notifyCheckNeedToUpdateFailed(callback, (Throwable) error);
    }
}
