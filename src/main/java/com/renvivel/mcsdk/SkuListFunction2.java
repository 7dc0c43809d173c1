/*
 * Maps each List in an RxJava stream to ApplyEffectUtility.access$4700 of it, using a single
 * instance with no fields for every stream.
 */
package com.renvivel.mcsdk;

import java.util.List;

final class SkuListFunction2 implements io.reactivex.functions.Function {
    private static final SkuListFunction2 INSTANCE = new SkuListFunction2();

    private SkuListFunction2() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object list) {
        return ApplyEffectUtility.access$4700((List) list);
    }
}
