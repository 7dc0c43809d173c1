/*
 * Stateless singleton Rx function that maps a Pair through SdkInitHandler.getPairResult.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import android.util.Pair;

import io.reactivex.functions.Function;

final class PairFunction implements Function {
    private static final PairFunction INSTANCE = new PairFunction();

    private PairFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object pair) {
        return SdkInitHandler.getPairResult((Pair) pair);
    }
}
