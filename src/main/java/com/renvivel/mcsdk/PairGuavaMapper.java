/*
 * Stateless shared Guava Function that maps each android.util.Pair through
 * PhotoEditorInternal.access$2800. PairMapper2 is the RxJava counterpart and uses access$2500.
 */
package com.renvivel.mcsdk;

import android.util.Pair;
import com.google.common.base.Function;

final class PairGuavaMapper implements Function {
    private static final PairGuavaMapper INSTANCE = new PairGuavaMapper();

    private PairGuavaMapper() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return PhotoEditorInternal.access$2800((Pair) obj);
    }
}
