/*
 * Turns a Throwable into a failed SkuResult, so an error travels down the stream as a value; any
 * other input fails the cast.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

final class ErrorResultFunction implements io.reactivex.functions.Function {
    private static final ErrorResultFunction INSTANCE = new ErrorResultFunction();

    private ErrorResultFunction() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return new SkuResult((Throwable) obj);
    }
}
