/*
 * Shared, stateless Action whose run calls ContentPreloader.notifySkuListRecreationEnd, for use as
 * a completion hook.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Action;

/*package*/ final class SkuResetAction2 implements Action {
    private static final SkuResetAction2 instance;

    static {
        instance = new SkuResetAction2();
    }

    private SkuResetAction2() {
    }

    public static Action getInstance() {
        return instance;
    }

    @Override
    public void run() {
        ContentPreloader.notifySkuListRecreationEnd();
    }
}
