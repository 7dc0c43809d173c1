/*
 * Stateless RxJava Function, held as one shared instance, that maps a Throwable to whatever
 * SkuFetchHelper.access$1400 returns for it.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

final class ThrowableFunction implements io.reactivex.functions.Function {
    private static final ThrowableFunction INSTANCE = new ThrowableFunction();

    private ThrowableFunction() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return SkuFetchHelper.access$1400((Throwable) obj);
    }
}
