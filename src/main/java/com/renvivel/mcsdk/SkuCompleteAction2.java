/*
 * RxJava Action that runs SkuHandler.access$2200() with no arguments, so one stateless shared
 * instance suffices.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Action;

final class SkuCompleteAction2 implements Action {
    private static final SkuCompleteAction2 INSTANCE = new SkuCompleteAction2();

    private SkuCompleteAction2() {}

    static Action getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        SkuHandler.access$2200();
    }
}
