/*
 * Success Consumer that passes each emitted List, with the ProductIDCallback captured at creation,
 * to PhotoEditorInternal.access$8800. No copy or check is made here, so an empty or null list
 * reaches the accessor as it is.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;
import java.util.List;

final class ProductIdListConsumer2 implements Consumer {
    private final PhotoEditor.ProductIDCallback productIDCallback;

    private ProductIdListConsumer2(PhotoEditor.ProductIDCallback productIDCallback) {
        this.productIDCallback = productIDCallback;
    }

    public static Consumer create(PhotoEditor.ProductIDCallback productIDCallback) {
        return new ProductIdListConsumer2(productIDCallback);
    }

    @Override
    public void accept(Object obj) {
        PhotoEditorInternal.access$8800(this.productIDCallback, (List) obj);
    }
}
