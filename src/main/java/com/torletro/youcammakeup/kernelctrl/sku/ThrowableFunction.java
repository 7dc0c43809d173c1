package com.torletro.youcammakeup.kernelctrl.sku;

/**
 * A single stateless instance that maps any Throwable through SkuFetchHelper.access$1400.
 */
final class ThrowableFunction implements io.reactivex.b.g {
    private static final ThrowableFunction INSTANCE = new ThrowableFunction();

    private ThrowableFunction() {
    }

    public static io.reactivex.b.g getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object obj) {
        return SkuFetchHelper.access$1400((Throwable) obj);
    }
}
