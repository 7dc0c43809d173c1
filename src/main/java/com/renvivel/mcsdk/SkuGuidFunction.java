/*
 * Stateless, shared RxJava Function that maps each SKUSetting item to the value of its
 * getSkuSetGuid.
 */
package com.renvivel.mcsdk;

final class SkuGuidFunction implements io.reactivex.functions.Function {
    private static final SkuGuidFunction INSTANCE = new SkuGuidFunction();

    private SkuGuidFunction() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }


    @Override
    public Object apply(final Object t) {
        return ((SKUSetting) t).getSkuSetGuid();
    }
}
