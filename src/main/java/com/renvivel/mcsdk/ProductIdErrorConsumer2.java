/*
 * Error Consumer that passes each Throwable, with the ProductIDCallback captured at creation, to
 * PhotoEditorInternal.access$8900. ProductIdListConsumer2 handles successful List results for the
 * same callback type through access$8800.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class ProductIdErrorConsumer2 implements Consumer {
    private final PhotoEditor.ProductIDCallback productIDCallback;

    private ProductIdErrorConsumer2(PhotoEditor.ProductIDCallback productIDCallback) {
        this.productIDCallback = productIDCallback;
    }

    public static Consumer create(PhotoEditor.ProductIDCallback productIDCallback) {
        return new ProductIdErrorConsumer2(productIDCallback);
    }

    @Override
    public void accept(Object obj) {
        PhotoEditorInternal.access$8900(this.productIDCallback, (Throwable) obj);
    }
}
