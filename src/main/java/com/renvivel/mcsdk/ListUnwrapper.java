/*
 * Stateless singleton Function that passes each List to ApplyEffectWorker.unwrapSkuLists and
 * returns its result. One shared instance suffices because it holds no state.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

import java.util.List;

final class ListUnwrapper implements Function {
    private static final ListUnwrapper INSTANCE = new ListUnwrapper();

    private ListUnwrapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object list) {
        return ApplyEffectUtility.ApplyEffectWorker.unwrapSkuLists((List) list);
    }
}
