/*
 * Error consumer that forwards each Throwable, with the captured GetSkuSetInfosWithGUIDsCallback,
 * to SkuHandler.notifySkuSetInfosError. It is the failure counterpart of the notifySkuSetInfos
 * call in GuidSkuSetInfosConsumer.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class GuidSkuSetInfosErrorConsumer
        implements Consumer<Throwable> {

    /**
     * Fixed by create and the same for every error this instance receives.
     */
    private final SkuHandler.GetSkuSetInfosWithGUIDsCallback callback;

    private GuidSkuSetInfosErrorConsumer(
            final SkuHandler.GetSkuSetInfosWithGUIDsCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(
            final SkuHandler.GetSkuSetInfosWithGUIDsCallback callback) {
        return new GuidSkuSetInfosErrorConsumer(callback);
    }

    @Override
    public void accept(final Throwable t) {
        SkuHandler.notifySkuSetInfosError(callback, t);
    }
}
