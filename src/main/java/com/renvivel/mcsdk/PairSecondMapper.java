/*
 * Stateless shared RxJava Function that returns MakeupCamInternal.secondOfPair for each
 * android.util.Pair; it is the counterpart of PairFirstMapper.
 */
package com.renvivel.mcsdk;

import android.util.Pair;

import io.reactivex.functions.Function;

final class PairSecondMapper implements Function {
    private static final PairSecondMapper INSTANCE = new PairSecondMapper();

    private PairSecondMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object pair) {
        // Input that is not a Pair throws ClassCastException.
        return MakeupCamInternal.secondOfPair((Pair) pair);
    }
}
