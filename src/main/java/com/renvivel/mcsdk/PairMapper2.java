/*
 * Stateless shared RxJava Function that maps each android.util.Pair through
 * PhotoEditorInternal.access$2500. An item that is not a Pair throws ClassCastException.
 */
package com.renvivel.mcsdk;

import android.util.Pair;
import io.reactivex.functions.Function;

final class PairMapper2 implements Function {
    private static final PairMapper2 INSTANCE = new PairMapper2();

    private PairMapper2() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return PhotoEditorInternal.access$2500((Pair) obj);
    }
}
