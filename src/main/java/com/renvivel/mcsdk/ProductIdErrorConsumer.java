/*
 * RxJava error Consumer that forwards each Throwable to a bound MakeupCam.ProductIDCallback
 * through MakeupCamInternal.notifyProductIdError.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class ProductIdErrorConsumer implements Consumer {
    private final MakeupCam.ProductIDCallback callback;

    private ProductIdErrorConsumer(MakeupCam.ProductIDCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(MakeupCam.ProductIDCallback callback) {
        return new ProductIdErrorConsumer(callback);
    }

    @Override
    public void accept(Object error) {
        // Companion to ProductIdListConsumer, which delivers successful ID lists to the same
        // callback type.
        MakeupCamInternal.notifyProductIdError(callback, (Throwable) error);
    }
}
