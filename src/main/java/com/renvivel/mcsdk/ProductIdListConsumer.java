package com.renvivel.mcsdk;

import io.reactivex.b.f;

import java.util.List;

/**
 * Delivers each received List of product IDs to the callback fixed at creation, through
 * MakeupCamInternal.notifyProductIds.
 */
final class ProductIdListConsumer implements f {
    private final MakeupCam.ProductIDCallback callback;

    private ProductIdListConsumer(MakeupCam.ProductIDCallback callback) {
        this.callback = callback;
    }

    public static f create(MakeupCam.ProductIDCallback callback) {
        return new ProductIdListConsumer(callback);
    }

    @Override
    public void a(Object productIds) {
        MakeupCamInternal.notifyProductIds(callback, (List) productIds);
    }
}
