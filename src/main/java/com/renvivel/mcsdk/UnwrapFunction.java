package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.sku.SkuResult;

/**
 * Stateless singleton. If getResult returns null inside an RxJava 2 map, the stream fails with a
 * NullPointerException.
 */
final class UnwrapFunction implements io.reactivex.functions.Function {
    private static final UnwrapFunction INSTANCE = new UnwrapFunction();

    private UnwrapFunction() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object optional) throws Exception {
        return ((SkuResult) optional).getResult();
    }
}
