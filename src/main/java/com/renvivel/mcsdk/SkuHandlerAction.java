package com.renvivel.mcsdk;

import io.reactivex.b.a_2;

/**
 * Holds no state, so one instance is shared. Invoking it calls SkuHandler.clearTasks.
 */
final class SkuHandlerAction implements a_2 {
    private static final SkuHandlerAction INSTANCE = new SkuHandlerAction();

    public static a_2 getInstance() {
        return INSTANCE;
    }

    private SkuHandlerAction() {
    }

    @Override
    public void a() {
        SkuHandler.clearTasks();
    }
}
