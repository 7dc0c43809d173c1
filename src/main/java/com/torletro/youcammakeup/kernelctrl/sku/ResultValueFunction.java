/*
 * Wraps each SkuResult in a one-element list, so success or failure stays inside the result rather
 * than becoming a stream error. Input that isn't a SkuResult fails the cast.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import java.util.Collections;

final class ResultValueFunction implements io.reactivex.functions.Function {
    private static final ResultValueFunction INSTANCE = new ResultValueFunction();

    private ResultValueFunction() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        // The result goes on as one item, so that toList keeps failed results too.
        return Collections.singletonList((SkuResult) obj);
    }
}
