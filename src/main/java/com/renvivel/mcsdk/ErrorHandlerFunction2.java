/*
 * Single shared RxJava Function that casts its input to Throwable and returns
 * ContentPreloader.handleError's result for it; a non-Throwable input raises ClassCastException.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

final class ErrorHandlerFunction2 implements Function {

    private static final ErrorHandlerFunction2 instance = new ErrorHandlerFunction2();

    private ErrorHandlerFunction2() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(final Object input) {
        return ContentPreloader.handleError((Throwable) input);
    }
}
