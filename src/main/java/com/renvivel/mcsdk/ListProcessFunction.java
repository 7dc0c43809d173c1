/*
 * Stateless RxJava Function singleton that casts each emitted value to List and returns what
 * SkuHandler.access$1300 produces from it.
 */
package com.renvivel.mcsdk;

import java.util.List;

final class ListProcessFunction implements io.reactivex.functions.Function {
    private static final ListProcessFunction INSTANCE = new ListProcessFunction();

    private ListProcessFunction() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object skuItems) throws Exception {
        return SkuHandler.access$1300((List) skuItems);
    }
}
