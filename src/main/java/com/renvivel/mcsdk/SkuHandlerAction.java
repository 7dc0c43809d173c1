/*
 * Stateless RxJava Action that calls SkuHandler.clearTasks when run, suited to hooks such as
 * doFinally.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Action;

final class SkuHandlerAction implements Action {
    private static final SkuHandlerAction INSTANCE = new SkuHandlerAction();

    public static Action getInstance() {
        return INSTANCE;
    }

    private SkuHandlerAction() {
    }

    @Override
    public void run() {
        SkuHandler.clearTasks();
    }
}
