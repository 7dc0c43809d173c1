package com.renvivel.mcsdk;

import android.util.Pair;

import io.reactivex.b.g;

/**
 * Stateless singleton; the input must be an android.util.Pair and is handed whole to
 * MakeupCamInternal.firstOfPair.
 */
final class PairFirstMapper implements g {
    private static final PairFirstMapper INSTANCE = new PairFirstMapper();

    private PairFirstMapper() {
    }

    public static g getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object pair) {
        return MakeupCamInternal.firstOfPair((Pair) pair);
    }
}
