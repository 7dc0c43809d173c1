/*
 * Stateless singleton Function that hands a List to ApplyEffectUtility.flattenSkuLists and returns
 * its result. Non-List input throws ClassCastException.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

import java.util.List;

final class ListFlattener implements Function {
    private static final ListFlattener INSTANCE = new ListFlattener();

    private ListFlattener() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object list) {
        return ApplyEffectUtility.flattenSkuLists((List) list);
    }
}
