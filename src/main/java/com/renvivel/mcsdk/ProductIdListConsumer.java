/*
 * RxJava Consumer that hands each received List of product IDs, with a bound
 * MakeupCam.ProductIDCallback, to MakeupCamInternal.notifyProductIds.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

import java.util.List;

final class ProductIdListConsumer implements Consumer {
    private final MakeupCam.ProductIDCallback callback;

    private ProductIdListConsumer(MakeupCam.ProductIDCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(MakeupCam.ProductIDCallback callback) {
        return new ProductIdListConsumer(callback);
    }

    @Override
    public void accept(Object productIds) {
        // The cast is to a raw List, so element types are not checked here.
        MakeupCamInternal.notifyProductIds(callback, (List) productIds);
    }
}
