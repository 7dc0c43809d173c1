package com.renvivel.mcsdk;

import io.reactivex.b.a_2;

/**
 * Shared action whose only effect is calling ContentPreloader.printLog.
 */
final class CompletionAction implements a_2 {
    private static final CompletionAction instance = new CompletionAction();

    private CompletionAction() {
    }

    public static a_2 getInstance() {
        return instance;
    }

    @Override
    public void a() {
        ContentPreloader.printLog();
    }
}
