package com.renvivel.mcsdk;

import android.util.Pair;

import io.reactivex.b.g;

/**
 * Counterpart of PairFirstMapper; the whole Pair is handed to MakeupCamInternal.secondOfPair.
 */
final class PairSecondMapper implements g {
    private static final PairSecondMapper INSTANCE = new PairSecondMapper();

    private PairSecondMapper() {
    }

    public static g getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object pair) {
        return MakeupCamInternal.secondOfPair((Pair) pair);
    }
}
