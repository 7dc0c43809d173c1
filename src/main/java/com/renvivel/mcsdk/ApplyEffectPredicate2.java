/*
 * Stateless shared Predicate whose test result is whatever PhotoEditorInternal.access$4800 returns
 * for the item cast to ApplyEffectUtility.ApplySkuInfo. The filtering rule itself is decided
 * there.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Predicate;

final class ApplyEffectPredicate2 implements Predicate {
    private static final ApplyEffectPredicate2 INSTANCE = new ApplyEffectPredicate2();

    private ApplyEffectPredicate2() {
    }

    public static Predicate instance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object obj) {
        return PhotoEditorInternal.access$4800((ApplyEffectUtility.ApplySkuInfo) obj);
    }
}
