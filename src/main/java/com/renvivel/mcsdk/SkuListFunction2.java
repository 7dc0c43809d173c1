package com.renvivel.mcsdk;

import java.util.List;

final class SkuListFunction2 implements io.reactivex.b.g {
    private static final SkuListFunction2 INSTANCE = new SkuListFunction2();

    private SkuListFunction2() {
    }

    public static io.reactivex.b.g getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object list) {
        // Stateless shared instance; the argument must be a List or the cast throws.
        return ApplyEffectUtility.access$4700((List) list);
    }
}
