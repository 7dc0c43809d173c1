/*
 * Stateless RxJava Function, shared as a single instance, that wraps each emitted SkuMetadata in a
 * new SkuResult. A value of any other type fails the cast.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

final class SkuResultWrapFunction implements io.reactivex.functions.Function {
    private static final SkuResultWrapFunction INSTANCE = new SkuResultWrapFunction();

    private SkuResultWrapFunction() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return new SkuResult((SkuMetadata) obj);
    }
}
