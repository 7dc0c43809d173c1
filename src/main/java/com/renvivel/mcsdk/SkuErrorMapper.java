/*
 * RxJava Function for errors: it casts the input to Throwable and returns SkuHandler.access$8700
 * called with that error and the list captured at creation, which is held by reference.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

import java.util.List;

final class SkuErrorMapper implements Function {
    private final List errorList;

    private SkuErrorMapper(List errorList) {
        this.errorList = errorList;
    }

    static Function create(
            final List errorList
    ) {
        return new SkuErrorMapper(errorList);
    }

    @Override
    public Object apply(Object e) {
        return SkuHandler.access$8700(
                errorList,
                (Throwable) e
        );
    }
}
