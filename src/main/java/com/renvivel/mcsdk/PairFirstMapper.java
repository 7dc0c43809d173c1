/*
 * Stateless shared RxJava Function that extracts a value from each android.util.Pair through
 * MakeupCamInternal.firstOfPair.
 */
package com.renvivel.mcsdk;

import android.util.Pair;

import io.reactivex.functions.Function;

final class PairFirstMapper implements Function {
    private static final PairFirstMapper INSTANCE = new PairFirstMapper();

    private PairFirstMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object pair) {
        // With the raw Pair type, component types are not checked here.
        return MakeupCamInternal.firstOfPair((Pair) pair);
    }
}
