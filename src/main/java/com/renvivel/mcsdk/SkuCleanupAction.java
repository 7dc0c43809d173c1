/*
 * Shared, stateless Action whose run calls ContentPreloader.reportLookComplete, for use as a
 * completion or doFinally hook.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Action;

/*package*/ final class SkuCleanupAction implements Action {
    private static final SkuCleanupAction instance;

    static {
        instance = new SkuCleanupAction();
    }

    private SkuCleanupAction() {
    }

    public static Action getInstance() {
        return instance;
    }

    @Override
    public void run() {
        ContentPreloader.reportLookComplete();
    }
}
