/*
 * Stateless RxJava Function singleton that casts its input to Throwable and returns
 * SkuHandler.access$13100's result for it; other inputs fail the cast.
 */
package com.renvivel.mcsdk;

final class ErrorMapper implements io.reactivex.functions.Function {
    private static final ErrorMapper INSTANCE = new ErrorMapper();

    private ErrorMapper() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object throwable) throws Exception {
        return SkuHandler.access$13100((Throwable) throwable);
    }
}
